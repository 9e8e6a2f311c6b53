package app.animation;

import android.util.Property;
import android.view.ViewGroup;

import com.dravenix.pointerestpro.R;

/**
 * A property wrapper around the <code>alpha</code> functionality handled by the {@link
 * android.view.View#setAlpha(float)} method for the children of the given ViewGroup container.
 * The last value set is kept as a tag on the container.
 */
public final class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
    /**
     * Shared instance that callers can reuse instead of creating their own.
     */
    public static final ChildrenAlphaProperty INSTANCE = new ChildrenAlphaProperty();

    public ChildrenAlphaProperty() {
        super(Float.class, "childrenAlpha");
    }

    @Override
    public Float get(ViewGroup viewGroup) {
        // The value is read from the tag, not from any child, so alpha set on a child elsewhere is
        // not reflected here.
        Object tag = viewGroup.getTag(R.id.mtrl_internal_children_alpha_tag);
        if (tag != null) {
            return (Float) tag;
        }
        // Before the first set, the container reports fully opaque.
        return 1f;
    }

    @Override
    public void set(ViewGroup viewGroup, Float alpha) {
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, alpha);
        int childCount = viewGroup.getChildCount();
        // Only children present right now are updated. Children added later keep their own alpha.
        for (int i = 0; i < childCount; ++i) {
            viewGroup.getChildAt(i).setAlpha(alpha);
        }
    }
}
