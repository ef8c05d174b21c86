/*
 * Stores OAuthToken objects in an ObjectBox store through a native cursor handle. put reads the
 * entity's getters and sends four strings in a staging call. It sends the last string and the Long
 * in a completing call, then writes the returned id back into the entity. OAuthTokenCursorFactory
 * builds a cursor for a given transaction.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.OAuthTokenEntityInfo;

public final class OAuthTokenCursor extends Cursor<OAuthToken> {
  public final static OAuthTokenEntityInfo.IdProperty entityInfo = OAuthTokenEntityInfo.ID;

  /**
   * Each column id is sent next to its value in put; when the getter returns null, 0 is sent in
   * place of the id, so that property is left out of the write.
   */
  public final static int accessTokenColumn = OAuthTokenEntityInfo.ACCESS_TOKEN.id;
  public final static int tokenTypeColumn = OAuthTokenEntityInfo.TOKEN_TYPE.id;
  public final static int refreshTokenColumn = OAuthTokenEntityInfo.REFRESH_TOKEN.id;
  public final static int expiresAtColumn = OAuthTokenEntityInfo.EXPIRES_AT.id;
  public final static int scopeColumn = OAuthTokenEntityInfo.SCOPE.id;
  public final static int userIdColumn = OAuthTokenEntityInfo.USER_ID.id;

  public OAuthTokenCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, OAuthTokenEntityInfo.INSTANCE, boxStore);
  }

  @Override
  public final long getId(OAuthToken object) {
    return entityInfo.getId(object);
  }

  @Override
  public final long put(OAuthToken entity) {
    // The first call collects the string properties; the second completes the put and returns the id
    int __key__accessToken = 0;
    String __accessToken = entity.getAccessToken();
    if (__accessToken != null) {
      __key__accessToken = accessTokenColumn;
    }
    int __key__tokenType = 0;
    String __tokenType = entity.getTokenType();
    if (__tokenType != null) {
      __key__tokenType = tokenTypeColumn;
    }
    int __key__refreshToken = 0;
    String __refreshToken = entity.getRefreshToken();
    if (__refreshToken != null) {
      __key__refreshToken = refreshTokenColumn;
    }
    int __key__scope = 0;
    String __scope = entity.getScope();
    if (__scope != null) {
      __key__scope = scopeColumn;
    }
    // Object id 0 is passed here because this call only stages values; entity._id goes with the
    // completing call.
    collect400000(cursor, 0, PUT_FLAG_FIRST, __key__accessToken, __accessToken,
        __key__tokenType, __tokenType, __key__refreshToken, __refreshToken, __key__scope, __scope);
    int __key__userId = 0;
    // The value from getJti is sent under userIdColumn, and the value from getExpiresIn under
    // expiresAtColumn.
    String __userId = entity.getJti();
    if (__userId != null) {
      __key__userId = userIdColumn;
    }
    int __key__expiresAt = 0;
    Long __expiresAt = entity.getExpiresIn();
    if (__expiresAt != null) {
      __key__expiresAt = expiresAtColumn;
    }
    // Only the first pair and one long slot carry data; the key check keeps a null Long from being
    // unboxed and sends 0L instead.
    long __id = Cursor.collect313311(cursor, entity._id, PUT_FLAG_COMPLETE,
        __key__userId, __userId, 0, null, 0, null, 0, null,
        __key__expiresAt, __key__expiresAt != 0 ? __expiresAt.longValue() : 0L, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0,0, 0, 0, 0);
    // Keeping the returned id means a later put of the same object updates its row instead of
    // adding another.
    entity._id = __id;

    return __id;
  }

  public static final class OAuthTokenCursorFactory implements CursorFactory<OAuthToken> {
    @Override
    public Cursor<OAuthToken> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new OAuthTokenCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }
}
