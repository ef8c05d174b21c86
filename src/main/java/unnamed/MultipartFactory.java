package unnamed;

import android.text.TextUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultipartFactory {
    /**
     * 创建文件
     */
    public static MultipartBody.Part createFilePart(String path) {
        // Only absolute paths are accepted. Others return null.
        if(TextUtils.isEmpty(path) || !path.startsWith(File.separator)) return null;
        File file = new FileProcessor(new File(path)).process();
        // The MIME subtype is the extension, e.g. "a.jpg" gives "image/jpg". A name without a dot
        // uses the whole name.
        String name = file.getName();
        // create the request body
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("image/" + name.substring(name.lastIndexOf('.') + 1)), file);

        // create the part from the part name, file name and request body
        MultipartBody.Part part =
                MultipartBody.Part
                        .createFormData("attachment", name, requestBody);

        return part;
    }
}
