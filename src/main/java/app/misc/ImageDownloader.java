/*
 * Serves two roles chosen by the constructor, with source and dialog holding different types in
 * each. Built with a URL and an androidx Fragment n, it is a Volley listener. onResponse writes
 * the received Bitmap as a JPEG under DCIM/POInterest on external storage, adds it to MediaStore
 * and saves its path as the SessionManager avatar path. It then has the handler's activity refresh
 * the avatar and sends a broadcast. Built with an Activity, it wraps a small progress AlertDialog
 * whose text view is held in source.
 */
package app.misc;

import app.ads.SessionManager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.n;

import com.dravenix.pointerestpro.R;

import com.android.volley.Response;

import app.listeners.PostOfficeCallbackHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Objects;

public final class ImageDownloader implements Response.Listener {
    public Context context;
    public Object source = null;
    public Object dialog = null;


    @Override
    public final void onResponse(Object value) {
        Bitmap image = (Bitmap)value;
        // source must be the URL string; File.getName keeps the text after the last slash, so a
        // URL ending in x/photo.png gives IMG_photo.png.
        File photoFile = new File((String) source);
        String photoFileName = photoFile.getName();
        Log.d("PO_CALC_PRO","ImageRequest");
        Log.d("PO_CALC_PRO",photoFileName);
        Log.d("PO_CALC_PRO",source.toString());
        photoFileName = "IMG_"+photoFileName;

        try {
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            String pathName = extStorageDirectory+ "/DCIM/POInterest/";

            File folder = new File(pathName);
            if (!folder.exists()) {
                // mkdir creates only the last folder; on failure a toast is shown but the method
                // goes on, and opening the stream then throws into the catch below.
                boolean success = folder.mkdir();
                if (!success) {
                    Toast.makeText(context, pathName + " can't be created.", Toast.LENGTH_SHORT).show();
                }
            }

            File file = new File(extStorageDirectory, "/DCIM/POInterest/" + photoFileName);
            // A file left from an earlier download is deleted first; if deletion fails, the write
            // is skipped, but the handler and broadcast still run.
            if (file.exists())
            {
                file.delete();
            }

            if (!file.exists())
            {
                OutputStream outStream = null;
                // The stream is opened before the try, so if opening fails there is nothing to
                // close and the exception goes to the outer catch.
                outStream = new FileOutputStream(file);
                try {
                    image.compress(Bitmap.CompressFormat.JPEG, 85, outStream);

                    outStream.flush();
                } finally {
                    outStream.close();
                }
                Log.d("PO_CALC_PRO", "2" + file.getAbsolutePath());
                // The file is also inserted into MediaStore, titled and described by its name; the
                // saved avatar path is still the file in DCIM/POInterest.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
                SessionManager.getInstance().setAvatarPath(context, file.getAbsolutePath());
                Log.d("PO_CALC_PRO","3: "+SessionManager.getInstance().getAvatarPath(context));
            }

            // Requires dialog to be the n passed in, with its s value a PostOfficeCallbackHandler.
            PostOfficeCallbackHandler handler = (PostOfficeCallbackHandler)((n)dialog).s;
            handler.activity.updateAvatarImage();
            Intent restart = new Intent();
            restart.setAction("relicusglobal.com.avatarchanged");
            context.sendBroadcast(restart);
            Log.d("PO_CALC_PRO","4"+file.getAbsolutePath());

        } catch (Exception e)
        {
            Log.d("PO_CALC_PRO","Exception downloading Avatar");
            e.printStackTrace();
            // Throws NullPointerException out of onResponse when dialog is null; otherwise the
            // error ends with the log and stack trace.
            Objects.requireNonNull((n)dialog);
        }

        // Logged after both success and failure.
        DateUtils.log("Received Image");
    }

    public ImageDownloader (String url, Context context, n dialog){
        source = url;
        this.context = context;
        this.dialog = dialog;
    }

    public ImageDownloader(Activity context){
        this.context = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = context.getLayoutInflater().inflate(R.layout.progress_dialog, null);
        source = (TextView) view.findViewById(R.id.progressText);
        builder.setView(view);
        dialog = builder.create();
        ((AlertDialog)dialog).getWindow().setLayout(120, 120); //Controlling width and height.
    }

    public ImageDownloader(Activity context, String message){
        this.context = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = context.getLayoutInflater().inflate(R.layout.progress_dialog, null);
        source = (TextView) view.findViewById(R.id.progressText);
        ((TextView)source).setText(message);
        builder.setView(view);
        dialog = builder.create();
        ((AlertDialog)dialog).getWindow().setLayout(120, 120); //Controlling width and height.
    }

    /**
     * dismiss2, show2 and showMessage cast dialog to AlertDialog, so they work only on instances
     * made by an Activity constructor.
     */
    public void dismiss2(){
        ((AlertDialog)dialog).dismiss();
    }

    public void show2(){
        ((AlertDialog)dialog).show();
    }

    public void showMessage(String msg){
        ((TextView)source).setText(msg);
        ((AlertDialog)dialog).show();
    }
}
