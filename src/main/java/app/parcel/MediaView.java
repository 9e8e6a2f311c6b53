/*
 * A FrameLayout whose image scale type and media content setters accept their arguments but change
 * nothing.
 */
package app.parcel;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.adformats.MediaContent;

public final class MediaView extends FrameLayout
{
	public MediaView(Context context)
	{
		super(context);
	}
	public void setImageScaleType(ImageView.ScaleType scaleType)
	{
	}
	public void setMediaContent(MediaContent mediaContent)
	{
	}
}
