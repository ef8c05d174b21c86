/*
 * Gson model for one update item whose content shape depends on its type. The ParseAdapter
 * registered through @JsonAdapter reads id, time and type as strings, then picks the content class
 * from type: notice, vote, moment or taker. Any other type leaves content null, so callers must
 * check type before casting content.
 */
package cn.com.syrorix.edu.repository2.updating.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

import unnamed.MomentContent;
import unnamed.NoticeContent;
import unnamed.TakerContent;
import unnamed.VoteContent;

@JsonAdapter(UpdatingResponseItemData.ParseAdapter.class)
public class UpdatingResponseItemData {
    public String id;
    public String time;
    public String type;
    /**
     * Holds a NoticeContent, VoteContent, MomentContent or TakerContent matching type, or null for
     * any other type.
     */
    public Object content;

    public static class ParseAdapter implements JsonDeserializer<UpdatingResponseItemData> {
        @Override
        public UpdatingResponseItemData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            UpdatingResponseItemData result = new UpdatingResponseItemData();
            JsonObject jsonObject = json.getAsJsonObject();
            // id, time and type must be present and non-null in the JSON; otherwise these
            // getAsString calls throw before any content is read.
            result.id = jsonObject.get("id").getAsString();
            result.time = jsonObject.get("time").getAsString();
            result.type = jsonObject.get("type").getAsString();
            JsonElement content = jsonObject.get("content");

            if ("notice".equals(result.type)) {
                result.content = context.deserialize(content, NoticeContent.class);
            } else if ("vote".equals(result.type)) {
                result.content = context.deserialize(content, VoteContent.class);
            } else if ("moment".equals(result.type)) {
                result.content = context.deserialize(content, MomentContent.class);
            } else if ("taker".equals(result.type)) {
                result.content = context.deserialize(content, TakerContent.class);
            }

            return result;
        }
    }
}
