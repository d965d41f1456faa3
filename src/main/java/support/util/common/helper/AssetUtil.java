/*
 * Reads a whole asset file into a UTF-8 string in 4 KB chunks. Any IOException, such as a missing
 * file, is logged and becomes an empty string, so callers cannot tell a missing asset from an
 * empty one.
 */
package support.util.common.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import apache.rio.kluas_base.base.App;
import lib.common.app.util.AppLogger;

public class AssetUtil {

    public static String readAsset(String fileName) {
        try (InputStream in = App.getContext().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            AppLogger.error("readAsset", fileName, e);
            return "";
        }
    }
}
