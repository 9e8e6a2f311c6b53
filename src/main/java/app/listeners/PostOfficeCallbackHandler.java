/*
 * Receives Volley results for the post office screen, and index decides what a response means.
 * Index 0 replaces the stored schemes with the server's list and index 2 runs the local logout.
 * Other indices treat the reply as the raw result of an avatar upload and then fetch the new
 * avatar image, with this object as the error listener. On error, index 1 dismisses the sync
 * dialog, index 3 dismisses the login dialog, and the rest are only logged.
 */
package app.listeners;

import app.ads.SessionManager;

import app.data.Category;
import app.database.SchemeTable;
import app.misc.DateUtils;
import app.misc.ImageDownloader;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.Toast;

import com.dravenix.pointerestpro.activities.PostOfficeActivity;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import network.RequestQueues;

import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves several requests. index chooses the branch in both the success callback
 * onResponse and the error callback onErrorResponse.
 */
public final class PostOfficeCallbackHandler implements Response.Listener, Response.ErrorListener
{
  /**
   * Shared by indices 0 and 2; any index except 0 takes the logout branch.
   */
  public final void handleResponse(JSONObject paramJSONObject)
  {
		switch (index)
		{
		 case 0:
		  Log.d("PO_CALC_PRO", paramJSONObject.toString());
		  try
		  {
			activity.syncProgressDialog.dismiss2();
			if (paramJSONObject.getBoolean("success"))
			{
			  SQLiteDatabase localSQLiteDatabase = activity.dbHelper.getWritableDatabase();
			  // The delete runs before the array is read, so a JSONException or ParseException
			  // part-way through leaves only the schemes inserted before it.
			  localSQLiteDatabase.delete("schemes", "", null);
			  localSQLiteDatabase.close();
			  JSONArray localJSONArray = paramJSONObject.getJSONArray("schemes");
			  int j = 0;
			  SchemeTable localSchemeTable = new SchemeTable();
			  while (j < localJSONArray.length())
			  {
				JSONObject schemeJson = (JSONObject)localJSONArray.get(j);
				Category scheme = new Category(schemeJson);
				localSchemeTable.insert(activity.dbHelper, scheme);
				j++;
			  }
			}
		  }
		  catch (JSONException | ParseException localObject1)
		  {
			localObject1.printStackTrace();
		  }
		  finally
		  {
		   // Runs on every path, unchecked exceptions included, so the sync dialog is dismissed
		   // even when parsing throws.
		   activity.syncProgressDialog.dismiss2();
		  }
		  Log.d("PO_CALC_PRO", paramJSONObject.toString());
		  return;
	   default:
			try
		 {
		   Log.d("PO_CALC_PRO", paramJSONObject.toString());
		   activity.loginProgressDialog.dismiss2();
		   // the flag is only read; the local logout runs whatever its value
		   paramJSONObject.getBoolean("success");
			SessionManager.getInstance().setAvatarPath(activity, "");
			SharedPreferences.Editor editor = activity.getSharedPreferences("user.prefrence", Context.MODE_PRIVATE).edit();
			// commit writes synchronously, so logged is stored as false before refreshLoginState
			// and updateUserHeader run.
			editor.putBoolean("logged", false);
			editor.commit();
			activity.refreshLoginState();
			activity.updateUserHeader();
			SQLiteDatabase localSQLiteDatabase1 = activity.dbHelper.getWritableDatabase();
			localSQLiteDatabase1.delete("my_accounts", "", null);
			localSQLiteDatabase1.close();
			SQLiteDatabase localSQLiteDatabase2 = activity.dbHelper.getWritableDatabase();
			localSQLiteDatabase2.delete("users", "", null);
			localSQLiteDatabase2.close();
			SQLiteDatabase localSQLiteDatabase3 = activity.dbHelper.getWritableDatabase();
			localSQLiteDatabase3.delete("devices", "", null);
			localSQLiteDatabase3.close();
			SQLiteDatabase localSQLiteDatabase4 = activity.dbHelper.getWritableDatabase();
			localSQLiteDatabase4.delete("subscription", "", null);
			localSQLiteDatabase4.close();
			Toast.makeText(activity, "You are successfully logged out", Toast.LENGTH_SHORT).show();
		 }
		 catch (JSONException localObject2)
		 {
		  // A missing or non-boolean success key throws before any logout step, so this catch only
		  // dismisses the dialog.
		  activity.loginProgressDialog.dismiss2();
		  localObject2.printStackTrace();
		 }
		 catch (ParseException localObject2)
		 {
		  // A ParseException can only arise after the login dialog was already dismissed, so it is
		  // just printed.
		  localObject2.printStackTrace();
		 }
		 Log.d("PO_CALC_PRO", paramJSONObject.toString());
	  return;
	}
  }

  @Override
  public final void onResponse(Object paramObject)
  {
	switch (index) {
		case 0:
		 handleResponse((JSONObject)paramObject);
		 return;
		default:
		 // The body bytes are decoded with the platform default charset.
		 String body = new String(((NetworkResponse)paramObject).data);
		 try
		 {
		  // The toast appears before the body is parsed, so it shows even when the JSON is
		  // malformed.
		  Toast.makeText(activity, "Avatar Changed", Toast.LENGTH_SHORT).show();
		  JSONObject localJSONObject = new JSONObject(body);
		  String avatar = localJSONObject.getString("avatar");
		  androidx.fragment.app.n listener = new androidx.fragment.app.n(this);
		  DateUtils.log("Get Image");
		  DateUtils.log(avatar);
		  // Width and height of 0 leave the decoded image unscaled; passing this as the error
		  // listener routes a failed image load to onErrorResponse under the same index.
		  RequestQueues.getInstance(activity).add(new ImageRequest(avatar, new ImageDownloader(avatar, activity, listener), 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, this));
		 } catch (JSONException e)
		 {
		  e.printStackTrace();
		 }
		 return;
		case 2:
		 // Although it follows default, case 2 matches index 2 and runs the logout branch of
		 // handleResponse.
		 handleResponse((JSONObject)paramObject);
	}
  }

  @Override
  public final void onErrorResponse(VolleyError paramVolleyError)
  {
	switch (index)
	{
	 default:
	  Log.d("PO_CALC_PRO", paramVolleyError.toString());
	  return;
	 case 5:
	  Log.d("PO_CALC_PRO", paramVolleyError.toString());
	  paramVolleyError.printStackTrace();
	  return;
	 case 3:
	  activity.loginProgressDialog.dismiss2();
	  Log.d("PO_CALC_PRO", paramVolleyError.toString());
	  return;
	case 1:
	  activity.syncProgressDialog.dismiss2();
	  Log.d("PO_CALC_PRO", paramVolleyError.toString());
	}
  }
  
  public final PostOfficeActivity activity;
  
  public final int index;

  public PostOfficeCallbackHandler(PostOfficeActivity paramPostOfficeActivity, int i)
  {
    index =  i;
    activity = paramPostOfficeActivity;
  }
  
}
