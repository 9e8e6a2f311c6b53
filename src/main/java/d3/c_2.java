/*
 * On a dialog click, requests one runtime permission for the PostOfficeActivity target, using the
 * request code the activity keeps for that permission name.
 */
package d3;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.dravenix.pointerestpro.activities.PostOfficeActivity;

/**
 * Kind 1: the OK button of the storage-permission rationale dialog; it asks for the permission.
 */
public final class c_2 implements DialogInterface.OnClickListener {

    public final Object target;
    public final String permission;
    public final int kind;

    public c_2(Object target, String permission, int kind) {
        this.target = target;
        this.permission = permission;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PostOfficeActivity activity = (PostOfficeActivity) target;
        // The map value is cast to Integer and unboxed, so the permission must have an entry or
        // the click throws.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, (Integer) activity.permissionRequestCodes.get(permission));
    }
}
