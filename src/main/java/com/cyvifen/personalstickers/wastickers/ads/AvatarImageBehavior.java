/*
 * Moves and shrinks an ImageView as the Toolbar it depends on moves inside a CoordinatorLayout.
 * layoutDependsOn ties the view to any Toolbar, and each change to that toolbar calls
 * onDependentViewChanged. That method first records the starting metrics once through
 * updateAvatarMetrics, then places and sizes the view from the toolbar's current Y as a fraction
 * of its start Y. The avatar_border attribute sets the size the view shrinks to and adds half its
 * value to the target X.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class AvatarImageBehavior extends CoordinatorLayout.Behavior<ImageView> {

    private float avatarBorder;
    private float toolbarStartY;
    private int avatarCenterX;
    private int avatarStartY;
    private int toolbarHalfHeight;
    private int avatarSize;
    private float ratio;
    private int targetX;

    private final Context context;

    public AvatarImageBehavior(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            TypedArray styledAttrs = context.obtainStyledAttributes(attrs,
                    R.styleable.AvatarImageBehavior);
            styledAttrs.getDimension(
                    R.styleable.AvatarImageBehavior_avatar_final_height, 0);
            styledAttrs.getDimension(
                    R.styleable.AvatarImageBehavior_avatar_start_toolbar_y, 0);
            styledAttrs.getDimension(
                    R.styleable.AvatarImageBehavior_avatar_final_y, 0);
            styledAttrs.getDimension(
                    R.styleable.AvatarImageBehavior_avatar_final_x, 0);
            avatarBorder = styledAttrs.getDimension(
                    R.styleable.AvatarImageBehavior_avatar_border, 0);
            styledAttrs.recycle();
        }
        init();
        context.getResources().getDimension(R.dimen.spacing_normal);
    }

    private void init() {
        loadDimens();
    }

    private void loadDimens() {
        context.getResources().getDimension(R.dimen.image_width);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ImageView child, View dependency) {
        return dependency instanceof Toolbar;
    }

    @SuppressLint("PrivateResource")
    private void updateAvatarMetrics(ImageView avatar, View toolbar) {
        // Each metric is recorded the first time it reads non-zero and kept afterwards, so the
        // values describe the starting layout; a metric that really is 0, such as a toolbar at Y
        // 0, is read again on every call.
        if (avatarStartY == 0) avatarStartY = (int) toolbar.getY();
        if (toolbarHalfHeight == 0) toolbarHalfHeight = toolbar.getHeight() / 2;
        if (avatarSize == 0) avatarSize = avatar.getHeight();
        if (avatarCenterX == 0) avatarCenterX = (int) (avatar.getX() + (avatar.getWidth() / 2));
        if (targetX == 0) targetX = context.getResources().getDimensionPixelOffset(R.dimen.abc_action_bar_content_inset_material) + ((int) avatarBorder / 2);
        if (toolbarStartY == 0) toolbarStartY = toolbar.getY();
        // ratio is the scroll fraction below which shrinking starts. For example, a 100 px avatar
        // with border 20, start Y 300 and half height 50 gives 80 / 500 = 0.16.
        if (ratio == 0) ratio = (avatar.getHeight() - avatarBorder) / ((avatarStartY - toolbarHalfHeight) * 2);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ImageView child, View dependency) {
        float sizeDiff;
        CoordinatorLayout.LayoutParams layoutParams;
        updateAvatarMetrics(child, dependency);
        int toolbarStartY = (int) this.toolbarStartY;
        float y = dependency.getY();
        // progressScrolled is 1 at the start position and falls toward 0 as the toolbar moves up.
        // A start Y of 0 makes this float division give Infinity or NaN rather than throw.
        float progressScrolled = y / toolbarStartY;
        // below the ratio the avatar moves towards the toolbar and shrinks
        if (progressScrolled < ratio) {
            // Goes from 0 at the ratio to 1 when the toolbar reaches Y 0. For example, ratio 0.16
            // and progress 0.08 give 0.5, so the view has moved half way to targetX and lost 40 of
            // its 80 px shrink range, ending at 60 px.
            float verticalProgressScrolled = (ratio - progressScrolled) / ratio;
            float distanceX = verticalProgressScrolled * (avatarCenterX - targetX);
            float distanceY = (1.0f - progressScrolled) * (avatarStartY - toolbarHalfHeight);
            float deltaX = child.getHeight() / 2 + distanceX;
            float deltaY = child.getHeight() / 2 + distanceY;
            child.setX(avatarCenterX - deltaX);
            child.setY(avatarStartY - deltaY);
            float scale = verticalProgressScrolled;
            sizeDiff = (avatarSize - avatarBorder) * scale;
            layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            layoutParams.width = (int) (avatarSize - sizeDiff);
            layoutParams.height = (int) (avatarSize - sizeDiff);
            child.setLayoutParams(layoutParams);
        } else {
            // Above the ratio, the view keeps its full size and centre X and only follows the
            // toolbar vertically.
            float deltaY = (1.0f - progressScrolled) * (avatarStartY - toolbarHalfHeight);
            deltaY += avatarSize / 2;
            child.setX(avatarCenterX - child.getWidth() / 2);
            child.setY(avatarStartY - deltaY);
            layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            layoutParams.width = layoutParams.height = avatarSize;
            child.setLayoutParams(layoutParams);
        }
        // Returning true tells CoordinatorLayout that the child's position or size changed.
        return true;
    }
}
