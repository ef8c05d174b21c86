package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the upload of one local file (ImageHelper.upload): the project it belongs to and the file.
 */
public final class UploadRequests {
    private UploadRequests() {
    }

    public static UploadRequest instance(String projectId, String path) throws IOException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (projectId != null) {
            builder.addFormDataPart("projectId", projectId);
        }
        builder.addFormDataPart("attachment", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        return new UploadRequest(builder.build());
    }
}
