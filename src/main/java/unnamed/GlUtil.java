package unnamed;

import android.annotation.TargetApi;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLU;
import android.os.Build;
import android.text.TextUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * 主要功能：GL工具类
 */
public final class GlUtil {

  /**
   * Logs every pending glError.
   */
  public static void checkGlError() {
    int error;
    // glGetError returns one flag per call. Looping drains every pending error so later checks see
    // only new ones.
    while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
      AppLogger2.debug("Spherical.Utils", "glError " + GLU.gluErrorString(error));
    }
  }

  /**
   * Creates a minimal ES20 program for an array of GLSL vertex and fragment shader source lines.
   *
   */
  public static int createProgram(String[] vertexShaderLines, String[] fragmentShaderLines) {
    // Clears stale errors first, so anything logged below comes from this compile.
    checkGlError();

    int vertexShader = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
    // Array elements are joined with newlines, so each element is one source line.
    GLES20.glShaderSource(vertexShader, TextUtils.join("\n", vertexShaderLines));
    GLES20.glCompileShader(vertexShader);

    checkGlError();

    int fragmentShader = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
    GLES20.glShaderSource(fragmentShader, TextUtils.join("\n", fragmentShaderLines));
    GLES20.glCompileShader(fragmentShader);

    checkGlError();

    int program = GLES20.glCreateProgram();
    GLES20.glAttachShader(program, vertexShader);
    GLES20.glAttachShader(program, fragmentShader);
    GLES20.glLinkProgram(program);
    
    int[] status = new int[1];
    GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
    // A failed link is only logged; the program handle is still returned.
    if (status[0] != GLES20.GL_TRUE) {
    	AppLogger2.debug("Spherical.Utils", 
          "Unable to link shader program: \n" + GLES20.glGetProgramInfoLog(program));

    }

    checkGlError();

    return program;
  }

  /**
   * Creates an FloatBuffer with the given array of floats.
   *
   * @param values An array of floats with which to fill the FloatBuffer.
   * @return The filled FloatBuffer.
   */
  public static FloatBuffer createFloatBuffer(float[] values) {
    // Four bytes per float, e.g. 6 floats need 24 bytes. The buffer is direct and in native order,
    // as GL calls expect.
    ByteBuffer buffer = ByteBuffer.allocateDirect(values.length * Float.SIZE / 8);
    buffer.order(ByteOrder.nativeOrder());
    FloatBuffer floatBuffer = buffer.asFloatBuffer();
    // put leaves the position at the end, so it is reset to 0 next. The Buffer cast keeps the call
    // linking on runtimes without the covariant position method.
    floatBuffer.put(values);
    ((Buffer) floatBuffer).position(0);
    return floatBuffer;
  }

  /**
   * Create a new texture using the recommended filter mode.
   *
   * @return the id of the created texture.
   */
  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
  public static int createTexture() {
    int[] texId = new int[1];
    // External OES textures allow only CLAMP_TO_EDGE wrapping and no mipmaps, hence linear
    // filtering and clamped edges.
    int glTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    int filterMode = GLES20.GL_LINEAR;
    GLES20.glGenTextures(1, IntBuffer.wrap(texId));
    GLES20.glBindTexture(glTarget, texId[0]);
    GLES20.glTexParameteri(glTarget, GLES20.GL_TEXTURE_MIN_FILTER, filterMode);
    GLES20.glTexParameteri(glTarget, GLES20.GL_TEXTURE_MAG_FILTER, filterMode);
    GLES20.glTexParameteri(glTarget, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
    GLES20.glTexParameteri(glTarget, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

    checkGlError();
    return texId[0];
  }

}
