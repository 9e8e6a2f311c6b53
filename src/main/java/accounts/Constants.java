package accounts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a post-office form: the PDF at the form's path, in whichever app views PDFs.
 */
public final class Constants {

    private Constants() {
    }

    public static void showPdf(Context context, String name, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(path), "application/pdf");
        context.startActivity(Intent.createChooser(intent, name));
    }
}
