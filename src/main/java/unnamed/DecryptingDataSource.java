/*
 * Wraps an ExoPlayer DataSource so the bytes read through it are decrypted with AES in CBC mode
 * with PKCS7 padding, using the key and IV fixed at construction. open builds and initializes a
 * fresh cipher, chains upstream through a DataSourceInputStream into a CipherInputStream, and read
 * then pulls plaintext from that stream. close drops the stream and closes upstream, so open must
 * come before any read.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DecryptingDataSource implements DataSource {

    public final DataSource upstream;
    public final byte[] key;
    public final byte[] iv;

    @Nullable
    public CipherInputStream cipherStream;

    public DecryptingDataSource(DataSource upstream, byte[] key, byte[] iv) {
        this.upstream = upstream;
        this.key = key;
        this.iv = iv;
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        upstream.addTransferListener(transferListener);
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        Cipher cipher;
        try {
            cipher = createCipher();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            // Cipher lookup and init failures surface as unchecked RuntimeException, not
            // IOException, so callers handling only IOException will not catch them.
            throw new RuntimeException(e);
        }
        SecretKeySpec cipherKey = new SecretKeySpec(key, "AES");
        IvParameterSpec cipherIV = new IvParameterSpec(iv);
        try {
            cipher.init(Cipher.DECRYPT_MODE, cipherKey, cipherIV);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        }

        DataSourceInputStream inputStream = new DataSourceInputStream(upstream, dataSpec);
        cipherStream = new CipherInputStream(inputStream, cipher);
        // The stream is opened here rather than on the first read.
        inputStream.open();
        // Returns -1, meaning unknown length, because removing padding makes the plaintext length
        // differ from the ciphertext length.
        return -1;
    }

    @Override
    public final int read(byte[] data, int offset, int readLength) throws IOException {
        Assertions.checkNotNull(cipherStream);
        int bytesRead = cipherStream.read(data, offset, readLength);
        // Maps any negative count from the cipher stream to -1, the end-of-input value ExoPlayer
        // reads for a finished source.
        return bytesRead < 0 ? -1 : bytesRead;
    }

    @Override
    public void close() throws IOException {
        // Does nothing before open or on a second close, because cipherStream is null then.
        if (cipherStream != null) {
            cipherStream = null;
            upstream.close();
        }
    }

    /**
     * Public and non-final, so a subclass can return a different Cipher; open then initializes it
     * with the same AES key and IV.
     */
    public Cipher createCipher() throws NoSuchPaddingException, NoSuchAlgorithmException {
        return Cipher.getInstance("AES/CBC/PKCS7Padding");
    }

    @Override
    @Nullable
    public final Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public final Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }
}
