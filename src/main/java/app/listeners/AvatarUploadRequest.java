/*
 * Builds a Volley POST that uploads the user's avatar as multipart/form-data. getBody() first
 * writes the session_id and user_id text parts, read from the first device session row in the
 * activity's database. It then writes the activity's selected bitmap, scaled down to a width of at
 * most 250 and JPEG-encoded, and ends with the closing delimiter. The boundary field is the shared
 * state that ties the Content-Type header to every delimiter in the body. Parsing keeps the raw
 * NetworkResponse, and delivery goes to the two listeners passed to the constructor.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dravenix.pointerestpro.activities.PostOfficeActivity;

import app.data.DeviceSession;
import app.database.DeviceTable;
import app.misc.ByteHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AvatarUploadRequest extends Request {

    public final PostOfficeActivity activity;
    public final String boundary;
    public Response.Listener responseListener;
    public Response.ErrorListener errorListener;

    public AvatarUploadRequest(PostOfficeActivity activity, Response.Listener responseListener, Response.ErrorListener errorListener) {
        // The error listener goes both to Volley's base class and to the field that deliverError()
        // calls.
        super(Request.Method.POST, "https://api-host.example/api/update/avatar", errorListener);

        // The boundary is fixed once per request, so the Content-Type header from getBodyContentType() and every
        // delimiter written in getBody() agree. The millisecond timestamp makes it differ between
        // requests.
        this.boundary = "apiclient-" + System.currentTimeMillis();
        this.activity = activity;
        this.responseListener = responseListener;
        this.errorListener = errorListener;
    }


    @Override
    public void deliverError(VolleyError error) {
        // Errors reach the caller only through this stored listener.
        errorListener.onErrorResponse(error);
    }

    @Override
    public void deliverResponse(Object response) {
        responseListener.onResponse(response);
    }

    @Override
    public Response parseNetworkResponse(NetworkResponse response) {

        Response parsedResponse;
        try {
            com.android.volley.Cache.Entry parsedBody = HttpHeaderParser.parseCacheHeaders(response);
            // The result is the NetworkResponse object itself, not a decoded body, so the response
            // listener receives status, headers and bytes together with a cache entry built from
            // the headers.
            parsedResponse = Response.success(response, parsedBody);
        } catch (Exception e) {
            // Any exception thrown while reading the headers becomes a ParseError, which Volley
            // hands to deliverError().
            ParseError apiError = new ParseError(e);
            parsedResponse = Response.error(apiError);
        }

        return parsedResponse;

    }

    @Override
    public String getBodyContentType() {

        // The boundary here must be the same string that getBody() writes, or the server cannot
        // split the parts.
        return "multipart/form-data;" + "boundary=" + boundary;

    }


    @Override
    public byte[] getBody() {

        // The whole body is assembled in memory before Volley sends it.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream outputStream = new DataOutputStream(bos);

        try {
            // populate text payload
            Map<String, String> params = getParams();
            // An empty parameter map writes no text parts, and the file part and closing delimiter
            // still follow.
            if (params.size() > 0) {
                writeTextParts(outputStream, params);
            }

            // populate file payload
            Map<String, ByteHolder> data = buildAvatarParts();
            if (data.size() > 0) {
                writeFileParts(outputStream, data);
            }

            // close multipart form data after text and file data
            outputStream.writeBytes("--" + boundary + "--" + "\r\n");

            return bos.toByteArray();
        } catch (IOException e) {
            // On an IOException the request is given a null body.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built on each call, so the session values are read from the database every
        // time the body is built.
        Map<String, String> map = new HashMap<>();

        DeviceTable deviceTable = new DeviceTable();
        DeviceSession deviceSession = null;

        try {
            deviceSession = deviceTable.queryFirst(this.activity.dbHelper);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        map.put("session_id", deviceSession.sessionId);
        map.put("user_id", String.valueOf(deviceSession.userId));
        return map;

    }


    public void writeFormField(DataOutputStream outputStream, String fieldName, String fieldValue) throws IOException {
        // Each field is written as a delimiter line, a Content-Disposition line, a blank line and
        // then the value, all ending in CRLF. DataOutputStream.writeBytes keeps only the low eight
        // bits of each char.
        outputStream.writeBytes("--" + boundary + "\r\n");
        outputStream.writeBytes("Content-Disposition: form-data; name=\"" + fieldName + "\"" + "\r\n");
        outputStream.writeBytes("\r\n");
        outputStream.writeBytes(fieldValue + "\r\n");
    }

    public void writeTextParts(DataOutputStream outputStream, Map<String, String> params) throws IOException {
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                writeFormField(outputStream, key, value);
            }
        } catch (UnsupportedEncodingException uee) {
            // UnsupportedEncodingException is a kind of IOException; here it is rethrown
            // unchecked, while other IOExceptions pass up to getBody().
            throw new RuntimeException("Encoding not supported: " + "UTF-8", uee);
        }
    }

    public Map<String, ByteHolder> buildAvatarParts() {

        // The map key "avatar" becomes the form field name in writeFileParts().
        Map<String, ByteHolder> params = new HashMap<>();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();


        int height = activity.selectedBitmap.getHeight();
        int width = activity.selectedBitmap.getWidth();

        int max = 250;

        // keep the aspect ratio while limiting the width
        if (activity.selectedBitmap.getWidth() > max) {
            float prop = (float) height / (float) width;
            width = max;
            height = (int) (prop * width);
        }

        Bitmap bitmap = PostOfficeActivity.scaleBitmap(activity.selectedBitmap, height, width);

        // JPEG at quality 100; the returned flag is not checked.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

        byte[] data = byteArrayOutputStream.toByteArray();
        ByteHolder byteHolder = new ByteHolder(data);
        params.put("avatar", byteHolder);

        return params;

    }

    public void writeFileParts(DataOutputStream outputStream, Map<String, ByteHolder> data) throws IOException {

        for (Map.Entry<String, ByteHolder> entry : data.entrySet()) {

            ByteHolder byteData = entry.getValue();
            String fileName = entry.getKey();

            outputStream.writeBytes("--" + boundary + "\r\n");
            // The file name sent is always file_avatar.jpg, whatever key the map holds.
            outputStream.writeBytes("Content-Disposition: form-data; name=\"" + fileName + "\"; filename=\"" + "file_avatar.jpg" + "\"" + "\r\n");
            outputStream.writeBytes("Content-Type: " + "image/jpeg" + "\r\n");
            outputStream.writeBytes("\r\n");

            // Read file data
            final int BUFFER_SIZE = 1024 * 1024;
            ByteArrayInputStream in = new ByteArrayInputStream(byteData.buffer);
            int bytesAvailable = in.available();

            // Data is copied in chunks of at most 1 MiB. Example: a 2.5 MiB image is written as 1
            // MiB, 1 MiB and 0.5 MiB, and then read returns zero or -1 and the loop stops.
            int bufferSize = Math.min(bytesAvailable, BUFFER_SIZE);
            byte[] buffer = new byte[bufferSize];

            int bytesRead = in.read(buffer, 0, bufferSize);
            while (bytesRead > 0) {
                outputStream.write(buffer, 0, bufferSize);
                bytesAvailable = in.available();
                bufferSize = Math.min(bytesAvailable, BUFFER_SIZE);
                bytesRead = in.read(buffer, 0, bufferSize);
            }
            // The CRLF closes this part's data before the next delimiter or the closing one.
            outputStream.writeBytes("\r\n");
        }
    }
}
