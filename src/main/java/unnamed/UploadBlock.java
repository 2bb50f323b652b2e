/*
 * Coroutine body for a file upload. It copies the caller's JSON payload, adds the file name and
 * the file's bytes as base64, then sends everything as one POST to path through
 * AstroApiClient.sendRequest. Whatever that call returns becomes the block's result.
 */
package unnamed;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;

import org.json.JSONObject;

import kotlin.jvm.functions.Function2;

/** The body of AstroApiClient.uploadFile: posts the payload with the file as filename and data_base64. */
public final class UploadBlock implements Function2<Object, Object, Object> {
    public final String path;
    public final File file;
    public final String filename;
    public final JSONObject payload;

    /**
     * The completion argument is accepted but not kept.
     */
    public UploadBlock(String path, File file, String filename, JSONObject payload, Object completion) {
        this.path = path;
        this.file = file;
        this.filename = filename;
        this.payload = payload;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        try {
            // Parsing the payload's text gives a separate object, so the fields added below do not
            // change the caller's payload. A null payload yields a body holding only the two added
            // fields.
            JSONObject body = payload == null ? new JSONObject() : new JSONObject(payload.toString());
            body.put("filename", filename);
            // The whole file is read into memory, and base64 grows it by a third. For example, a 3
            // MB file becomes a 4 MB string.
            body.put("data_base64", Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath())));
            return AstroApiClient.sendRequest("POST", path, body, 120000, Collections.emptyMap());
        } catch (Exception e) {
            // Any failure, whether reading the file, building the JSON or the request itself, is
            // rethrown unchecked with the same message and cause.
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
