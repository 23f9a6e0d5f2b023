/*
 * Shows a draggable icon in its own overlay window, added through WindowManager over the activity,
 * and keeps its position in a FloatPositionStore. A drag moves the window by the finger's offset
 * from where it went down, and each accepted move is saved. On release the window slides sideways
 * to the nearer edge, and a tap opens the user center. After three seconds without a touch,
 * hideTask runs snapToEdge, which collapses the content, docks the icon on a side image and dims
 * it. In landscape the side limits come from the window's visible frame, inset by a padding equal
 * to half of (frame right minus display width).
 */
package com.talvavia.dysdk.ui.widget;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvavia.dysdk.ShunbDySdkImpl;
import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.common.resource.ResourceHelper;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.common.utils.ViewInjector;
import com.talvavia.dysdk.data.DataStoreFactory;
import com.talvavia.dysdk.data.store.FloatPositionStore;

@LayoutInject(value = "shunbdysdk_layout_float")
public class FloatView extends RelativeLayout {

    /**
     * Comes from the application context and is used to add, move and remove this view's overlay
     * window.
     */
    private WindowManager windowManager;
    /**
     * Shared by every position change: the setters write x or y here and then pass the whole
     * object to updateViewLayout.
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * Icon shown while the user interacts; the left and right ids below are swapped in when the
     * icon docks on that side.
     */
    private int defaultIconRes;
    private int leftIconRes;
    private int rightIconRes;

    /**
     * Window position cached at touch down and after each slide; ACTION_MOVE adds the finger
     * deltas to these, not to the live layoutParams.
     */
    private int floatViewX = 0;
    private int floatViewY = 0;
    private final int defaultSize = 200;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, the origin for drag deltas and for the 20 px
     * click test.
     */
    private float touchDownRawX = 0;
    private float touchDownRawY = 0;
    private boolean portrait = true;
    /**
     * Guards show and hide so the view is added to or removed from the window manager at most once
     * in a row.
     */
    private boolean attached = false;
    private Handler handler;
    private Context context;

    @ViewInject(id = "shunbdy_sdk_floatview_view_icon", type = ResInjectType.VIEW)
    private ImageView icon;

    @ViewInject(id = "shunbdy_sdk_floatview_view_content", type = ResInjectType.VIEW)
    private LinearLayout content;

    /**
     * Filled on ACTION_DOWN and reused by each ACTION_MOVE, so the right-edge clamp uses the frame
     * measured when the drag began.
     */
    private final Rect visibleFrame = new Rect();
    private FloatPositionStore positionStore;

    protected int getMinWidth() {
        return 0;
    }

    public FloatView(Activity context) {
        super(context);
        initView(context);
    }

    protected void initView(Activity activity) {

        // Resources, the store and the window service come from the application context, while
        // views are built with the activity passed in and getContext() stays that activity.
        context = activity.getApplication();

        ResourceHelper resourceHelper = new ResourceHelper(context);
        defaultIconRes = resourceHelper.getResourceId("shunbdy_sdk_icon_floating_1");
        leftIconRes = resourceHelper.getResourceId("shunbdy_sdk_icon_floating_left");
        rightIconRes = resourceHelper.getResourceId("shunbdy_sdk_icon_floating_right");

        // Resolves the layout name from this class's LayoutInject annotation, so a subclass with
        // its own annotation gets its own layout.
        int layoutId = resourceHelper.getResourceId(ViewInjector.layoutName(this.getClass().getAnnotation(LayoutInject.class)));

        // The inflated layout sits in a wrapper centered in this RelativeLayout with wrap-content
        // size.
        LinearLayout view = new LinearLayout(activity);
        LayoutInflater.from(context).inflate(layoutId, view);
        LayoutParams wrapperParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        wrapperParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(wrapperParams);

        addView(view);

        // Must run after inflation so the ViewInject fields icon and content can be found among
        // the new views.
        ViewInjector.inject(this);
        // The store has to exist before initLayoutParams, because that reads the saved position
        // through getFloatViewX and getFloatViewY.
        positionStore = DataStoreFactory.create(context);
        // Created on the constructing thread, so hideTask runs on that thread's looper.
        handler = new Handler();
        portrait = context.getResources().getDisplayMetrics().widthPixels < context.getResources().getDisplayMetrics().heightPixels;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        initLayoutParams();

        // The touch listener returns false on ACTION_DOWN and on short releases, so this click
        // listener still fires for taps.
        icon.setOnTouchListener(touchListener);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap restores the full-opacity default icon and restarts the three-second
                // countdown before hideTask docks it again.
                icon.setImageResource(defaultIconRes);
                icon.getDrawable().setAlpha(255);
                handler.removeCallbacks(hideTask);
                handler.postDelayed(hideTask, 3000);

                ShunbDySdkImpl.getInstance().openUserCenter((Activity) getContext());

                LogHelper.e("f", "click");
            }
        });
    }

    public FloatView(Activity activity, @Nullable AttributeSet attrs) {
        super(activity, attrs);
        initView(activity);
    }

    public FloatView(Activity activity, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(activity, attrs, defStyleAttr);
        initView(activity);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        LogHelper.e("onTouchEvent", "=============" + result);
        return result;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        portrait = screenWidth < screenHeight;
        floatViewX = getFloatViewX();
        floatViewY = getFloatViewY();

        if (screenWidth > screenHeight) {

            Rect visibleFrame = new Rect();
            getRootView().getWindowVisibleDisplayFrame(visibleFrame);
            // Example: frame right 2340 and display width 2200 give padding 70, the distance kept
            // from each side.
            int padding = (visibleFrame.right - screenWidth) / 2;

            //最大值
            if (floatViewY > screenHeight - icon.getHeight()) {
                floatViewY = screenHeight - icon.getHeight();
                setFloatViewY(floatViewY);
            }


            //初始化icon位置
            if (floatViewX < screenHeight / 2) {
                icon.setImageResource(leftIconRes);
                floatViewX = padding;
                setFloatViewX(floatViewX);
                icon.getDrawable().setAlpha(200);
            } else {
                icon.setImageResource(rightIconRes);

                floatViewX = visibleFrame.right - padding - icon.getWidth();
                setFloatViewX(floatViewX);
                icon.getDrawable().setAlpha(200);
            }
        } else {
            // A saved x of exactly 0 matches neither branch and leaves icon and position as they
            // are.
            if (floatViewX > 0 && floatViewX < screenWidth / 2) {
                icon.setImageResource(leftIconRes);
                floatViewX = 0;
                setFloatViewX(floatViewX);
                icon.getDrawable().setAlpha(200);
            } else if (floatViewX >= screenWidth / 2) {
                icon.setImageResource(rightIconRes);
                floatViewX = screenWidth - icon.getWidth();
                setFloatViewX(floatViewX);
                icon.getDrawable().setAlpha(200);
            }
        }
    }


    /**
     * Collapses the content, then keeps the side the window's center is on; on the right, x =
     * width minus half the icon, leaving half the icon past the edge.
     */
    private void snapToEdge() {
        content.setVisibility(GONE);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Example: x 900, view width 150, screen width 1080: 900 + 75 = 975 is at least 540, so it
        // docks right at 1080 - 150/2 = 1005 with a 150 px icon.
        if (layoutParams.x + getWidth() / 2 >= screenWidth / 2) {
            icon.setImageResource(rightIconRes);
            if (context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels) {
                Rect visibleFrame = new Rect();
                getRootView().getWindowVisibleDisplayFrame(visibleFrame);
                int offset = (visibleFrame.right - context.getResources().getDisplayMetrics().widthPixels) / 2;
                setFloatViewX(visibleFrame.right - offset - icon.getWidth() / 2);

            } else {
                setFloatViewX(screenWidth - icon.getWidth() / 2);
            }
        } else {
            icon.setImageResource(leftIconRes);
            if (context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels) {
                Rect visibleFrame = new Rect();
                getRootView().getWindowVisibleDisplayFrame(visibleFrame);
                int offset = (visibleFrame.right - context.getResources().getDisplayMetrics().widthPixels) / 2;
                setFloatViewX(offset);

            } else {
                setFloatViewX(0);
            }

        }
        // Lower alpha marks the docked, idle state; touches and show restore 255.
        icon.getDrawable().setAlpha(200);
    }

    public void show() {
        // Adding the view also restarts the idle timer, so a newly shown icon docks after three
        // seconds.
        if (!attached) {
            windowManager.addView(FloatView.this, layoutParams);
            icon.getDrawable().setAlpha(255);
            handler.removeCallbacks(hideTask);
            handler.postDelayed(hideTask, 3000);
            attached = true;
        }
    }

    public void hide() {
        if (attached) {
            windowManager.removeView(FloatView.this);
            handler.removeCallbacks(hideTask);
            attached = false;
        }
    }

    /**
     * TYPE_PHONE places the window above application windows; NOT_FOCUSABLE keeps key input in the
     * app, and NOT_TOUCH_MODAL lets touches outside the icon pass to windows behind it.
     */
    private void initLayoutParams() {

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        // With TOP and START gravity, x and y are offsets from the top-left corner, which is what
        // all the position math assumes.
        layoutParams.gravity = Gravity.TOP | Gravity.START;

        floatViewX = getFloatViewX();
        floatViewY = getFloatViewY();
        layoutParams.x = floatViewX;
        layoutParams.y = floatViewY;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSPARENT;
    }


    /**
     * Drives dragging: DOWN records the origin, MOVE shifts the window, and UP or CANCEL slides it
     * to an edge and decides whether the gesture counts as a click.
     */
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    icon.getDrawable().setAlpha(255);
                    icon.setImageResource(defaultIconRes);
                    // Cancelled here and reposted only when the release animation ends or is
                    // cancelled, so the icon never docks mid-drag.
                    handler.removeCallbacks(hideTask);
                    touchDownRawX = event.getRawX();
                    touchDownRawY = event.getRawY();
                    floatViewX = getFloatViewX();
                    floatViewY = getFloatViewY();

                    getRootView().getWindowVisibleDisplayFrame(visibleFrame);

                    return false;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                    int currentX = layoutParams.x;
                    int toX;
                    // In landscape the target is the left padding, or frame right minus padding
                    // minus icon width when the window's center is past half of the frame.
                    if (screenWidth > context.getResources().getDisplayMetrics().heightPixels) {
                        getRootView().getWindowVisibleDisplayFrame(visibleFrame);

                        toX = (visibleFrame.right - screenWidth) / 2;

                        if (layoutParams.x + getWidth() / 2 > visibleFrame.right / 2) {
                            toX = visibleFrame.right - toX - icon.getWidth();
                        }

                    } else {
                        // Example in portrait: screen 1080, width 150, x 600: 600 + 75 = 675 >
                        // 540, so toX = 930; otherwise toX = 0.
                        if (layoutParams.x + getWidth() / 2 > screenWidth / 2) {
                            toX = screenWidth - getWidth();
                        } else {
                            toX = 0;
                        }
                    }

                    // Only x changes; y has the same start and end keyframes, so it is held while
                    // x runs linearly to toX over 200 ms.
                    ValueAnimator valueAnimator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofKeyframe("x", Keyframe.ofInt(0f, layoutParams.x), Keyframe.ofInt(1f, toX)),
                            PropertyValuesHolder.ofKeyframe("y", Keyframe.ofInt(0f, layoutParams.y), Keyframe.ofInt(1f, layoutParams.y)));
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            setFloatViewX((Integer) animation.getAnimatedValue("x"));
                            setFloatViewY((Integer) animation.getAnimatedValue("y"));
                        }
                    });
                    final int endX = toX;
                    valueAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Sets the final x again and refreshes the cached position so the next
                            // drag starts from where the window ended.
                            setFloatViewX(endX);
                            floatViewX = getFloatViewX();
                            floatViewY = getFloatViewY();
                            handler.postDelayed(hideTask, 3000);

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            setFloatViewX(endX);
                            floatViewX = getFloatViewX();
                            floatViewY = getFloatViewY();
                            handler.postDelayed(hideTask, 3000);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                    valueAnimator.setInterpolator(new LinearInterpolator());
                    valueAnimator.setDuration(200);
                    valueAnimator.start();

                    LogHelper.e("up", Math.abs(event.getRawX() - touchDownRawX) + "");
                    LogHelper.e("up", Math.abs(event.getRawY() - touchDownRawY) + "");
                    // a real drag consumes the event so it is not taken as a click
                    return !(Math.abs(event.getRawX() - touchDownRawX) < 20 && Math.abs(event.getRawY() - touchDownRawY) < 20);
                }

                case MotionEvent.ACTION_MOVE:
                    icon.getDrawable().setAlpha(255);
                    int deltaX = (int) (event.getRawX() - touchDownRawX);

                    int deltaY = (int) (event.getRawY() - touchDownRawY);
                    int xMove = floatViewX + deltaX;
                    int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

                    // Largest x the drag may reach: frame right minus padding minus icon width;
                    // example 2340 - 70 - 150 = 2120.
                    int toX = visibleFrame.right - (visibleFrame.right - screenWidth) / 2 - icon.getWidth();


                    if (xMove > toX) {
                        xMove = toX;
                    }
                    int yMove = floatViewY + deltaY;
                    // The setters reject out-of-range values, so on those moves the window stays
                    // at its last accepted spot.
                    setFloatViewX(xMove);
                    setFloatViewY(yMove);

                    return false;
                default:
                    break;
            }
            return false;
        }
    };

    private Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            snapToEdge();
        }
    };

    public void setFloatViewX(int x) {
        // Any rejected x leaves the window and the stored value untouched; only accepted values
        // are applied and saved.
        if (x < 0) {
            return;
        }
        if (getResources().getDisplayMetrics().widthPixels > getResources().getDisplayMetrics().heightPixels) {
            Rect visibleFrame = new Rect();
            getRootView().getWindowVisibleDisplayFrame(visibleFrame);

            int pading = (visibleFrame.right - context.getResources().getDisplayMetrics().widthPixels) / 2;

            // Landscape range is from the padding up to frame right minus padding minus half the
            // icon.
            if (x < pading) {
                return;
            } else if (x > (visibleFrame.right - pading - icon.getWidth() / 2)) {
                return;
            }
        } else {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // While the content is visible, the whole view must fit, so x may be at most screen
            // width minus view width.
            if (content.getVisibility() == VISIBLE) {
                if (x > screenWidth - getWidth()) {
                    return;
                }
            }
            // Beyond this at most half the icon may pass the right edge, which is where snapToEdge
            // docks it.
            if (x > screenWidth - icon.getWidth() / 2) {
                return;
            }
        }
        layoutParams.x = x;
        updatePosition(layoutParams);
        positionStore.saveFloatX(x);
    }

    /**
     * Moves the overlay window to the given position.
     */
    protected void updatePosition(WindowManager.LayoutParams params) {
        // Applies the shared layoutParams to this view's overlay window.
        windowManager.updateViewLayout(FloatView.this, params);
    }

    public int getFloatViewX() {

        // Defaults to 0, the left edge, when no x has been saved.
        return positionStore.getFloatX(0);
    }

    public void setFloatViewY(int y) {
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Valid y runs from 0 to screen height minus view height; anything outside is ignored and
        // not saved.
        if (y < 0 || y > screenHeight - getHeight()) {
            return;
        } else {
            layoutParams.y = y;
            updatePosition(layoutParams);
            positionStore.saveFloatY(y);
        }
    }

    public int getFloatViewY() {
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // With no saved y the view is centered vertically; example: height 1920 and view height 0
        // before layout give 960.
        return positionStore.getFloatY(screenHeight / 2 - getHeight() / 2);
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status bar height dimen; returns 0 when the resource is not
        // found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 隐藏虚拟按键，并且全屏
     */
    private void hideBottomNavigation(Activity activity) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = activity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
            LogHelper.e("hideBottomUIMenu", "ggggg");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = activity.getWindow().getDecorView();
            // Hides both the navigation and status bars; sticky immersive mode lets them come back
            // briefly on an edge swipe and then hide again.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
            LogHelper.e("hideBottomUIMenu", "hhhhh");
        }
    }

    private boolean hasNoHardwareKeys(Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // True only when the device reports neither a permanent menu key nor a back key.
        return !hasMenuKey && !hasBackKey;
    }
}
