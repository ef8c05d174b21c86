/*
 * Builds a multipart form that uploads one local file, optionally tagged with a project id.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the upload of one local file as an attachment of a record (RepositoryConfig.uploadAttachment).
 */
public class UploadRequests {
    public static MultipartBody instance(String projectId, String path) throws IOException {
        File file = new File(path);
        // A directory or missing path fails here with IOException, before any request is built.
        if (!file.isFile()) {
            throw new IOException("no such file: " + path);
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // A null projectId leaves out the id part instead of sending an empty one.
        if (projectId != null) {
            builder.addFormDataPart("id", projectId);
        }
        // The file always goes as a generic binary stream under its own name, whatever its real
        // type.
        builder.addFormDataPart("attachment", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        return builder.build();
    }
}
