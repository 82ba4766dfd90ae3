package com.melrodex.shots.ui.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.areteross.styleable.StyleableIds;

/**
 * Pull to refresh view. Accommodates a scrollable activity to be pull-to-refreshed.
 */
public class CircleRefreshLayout extends FrameLayout 
{

	//Custom appearance variables
	int ringColor = 0xFF8B90AF;
	int ringBackgroundColor = 0xFFFFFFFF;
	int ringWidth = 6;
	
	// Inclusive views
	View child;
	RefreshHeaderView header;
	private float touchStartY;
	private float lastY;
	/**
	 * During refresh mode this holds the lowest touch point seen. Any upward move ends the
	 * refresh.
	 */
	private float refreshStartY = 0;
	
	// Current status
	private boolean started = false;
	private boolean refreshMode = false;
	boolean refreshing;

	// Config
	DecelerateInterpolator interpolator;
	private float maxPull;
	float triggerDistance;

	// Anim
	private ValueAnimator holdAnimator;
	ValueAnimator resetAnimator;

	private VoidCallback refreshListener;
	private FloatCallback pullListener;

	/**
	 * Set the color of the refresh ring. 
	 */
	public final void setRingColor(int color){
		ringColor = color;
		if(header != null)
			header.setRingColor(ringColor);
	}
	
	/**
	 * Set the color of the background for the refresh ring.
	 */
	public final void setRingBackgroundColor(int color){
		ringBackgroundColor = color;
		if(header != null)
			header.setRingBackgroundColor(ringBackgroundColor);
	}
	
	/**
	 * Returns the current refreshing state
	 */
	public final boolean isRefreshing(){
		if(header != null)
			return header.isRefreshing();
		else
			return false;
	}

	/**
	 * Constructs a circle refresh layout for use in code.
	 */
	public CircleRefreshLayout(Context context) {
		this(context, null, 0);
	}

	/**
	 * Constructs a circle refresh layout with a set of attributes specified
	 * in XML as part of a layout file.
	 */
	public CircleRefreshLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Constructs a circle refresh layout and applies attributes from the specified
	 * style resource id as part of a layout file.
	 */
	public CircleRefreshLayout(Context context, AttributeSet attrs, int styleRes)
	{
		super(context, attrs, styleRes);

		setClickable(true);

		if (getChildCount() > 1) {
			throw new RuntimeException("you can only attach one child");
		}

		//obtain custom attributes
		TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.secondAttrs);
		// Indices 0 to 2 are positions in StyleableIds.secondAttrs; the field values set above are
		// the defaults.
		ringColor = a.getColor(0, ringColor);
		ringBackgroundColor = a.getColor(1, ringBackgroundColor);
		ringWidth = a.getInt(2, ringWidth);
		a.recycle();
		
		interpolator = new DecelerateInterpolator(10);
		// maxPull and triggerDistance are both 100dp. Since onTouchEvent translates the child by
		// at most maxPull, a refresh starts only once the drag reaches 2 * maxPull.
		maxPull = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 100, 
				context.getResources().getDisplayMetrics());
		triggerDistance = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 100, 
				context.getResources().getDisplayMetrics());
		
		// View setup delay
		post(new RefreshLayoutInitRunnable(this));
	}

	@Override
	public void addView(View child) 
	{
		// The header added in setupHeader counts as a child, so once it exists this overload
		// always throws.
		if (getChildCount() <= 0){
			this.child = child;
			super.addView(this.child);
			setupAnimators();			
		}else 
			throw new RuntimeException("you can only attach one child");
	}

	/**
	 * Intercept the touch events while the activity is being refreshed.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		if(!refreshMode)
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchStartY = event.getY();
				lastY = touchStartY;
				break;
			case MotionEvent.ACTION_MOVE:
				float dis = event.getY() - touchStartY;
				// Only downward drags are intercepted, and only when the check on the child holds
				// or there is no child.
				if (dis > 0 && (child != null ? !android.support.v4.view.ViewCompat.canScrollVertically(child, -1) : true))
					return true;
				break;
			}
		else
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				refreshStartY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float currentPos = event.getY();
				if(refreshStartY <= currentPos){
						refreshStartY = currentPos;
					break;
				}
				else{
					if(header != null){
						refreshing = false;
						header.reset();
						refreshStartY = 0;
						if(refreshListener != null) { }
					}
				}
				break;
			}
		return super.onInterceptTouchEvent(event);
	}

	/**
	 * Touch event for when the refresh layout has been using scrolling on its child.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean handled = true;
		
		// While refreshing, touches get the default FrameLayout handling, so pulling again does
		// nothing.
		if(refreshing){
			handled = super.onTouchEvent(event);
		} 
		else{
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (child != null) {
					if (child.getTranslationY() >= triggerDistance) {
						if (!holdAnimator.isStarted()) {
							holdAnimator.start();
						}
						header.start();
						refreshing = true;
						if(refreshListener != null) refreshListener.execute();
					} 
					else {
						float h = child.getTranslationY();
						ValueAnimator resetAnim = ValueAnimator.ofFloat(h, 0);
						resetAnim.addUpdateListener(new RefreshHeightAnimatorListener(this));
						resetAnim.addListener(new RefreshAnimatorListener(this));
						// The duration scales with the release height: 50dp of 100dp gives 100 ms,
						// and 0 gives 0 ms.
						resetAnim.setDuration((long) (200 * h / triggerDistance));
						resetAnim.start();
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				setRefreshMode(true);
				lastY = event.getY();
				// Example with maxPull at 100dp: a 200dp drag gives st = 1 and a translation of
				// 100dp, enough to trigger. A 100dp drag gives st = 0.5; the interpolation is then
				// almost 1, so the translation is about 50dp.
				float dis = Math.max(0, Math.min(maxPull * 2, lastY - touchStartY));
				if (child != null) {
					float st = dis / 2 / maxPull;
					float torqueRadians = interpolator.getInterpolation(st);
					dis = torqueRadians * dis / 2;
					child.setTranslationY(dis);
					notifyPullProgress(dis);
					// The header height follows the translation so the ring fills the gap above
					// the child.
					header.getLayoutParams().height = (int) dis;
					header.requestLayout();
				}
				break;
			default:
				handled =  super.onTouchEvent(event);
				break;
			}
		}

		return handled;
	}

	/**
	 * Tells the listener on the status of the pulling animation progress
	 */
	void notifyPullProgress(float progress){
		if(pullListener != null){
			// Progress reaches 1 at half of maxPull. A 25dp translation with maxPull at 100dp
			// gives 0.5. The triggerDistance passed by startRefresh is clamped to 1.
			float pullProgress = 2f * progress / maxPull;
			if (pullProgress > 1) pullProgress = 1;
			else if (pullProgress < 0) pullProgress = 0;

			pullListener.onValueChanged((float) pullProgress);
		}
	}

	/**
	 * Starts the activity refresh manually and informs the listener.
	 */
	public final void startRefresh(){		
		// The flag is set even before the header exists, and setupHeader calls this again when it
		// sees it set.
		this.refreshing = true;

		if(header != null && child != null){
			setRefreshMode(true);

			// Set the refresh
			header.setRefreshing(this.refreshing);

			// Inform the items that the refresh has started
			child.setTranslationY(triggerDistance);
			notifyPullProgress(triggerDistance);
		}		
	}

	/**
	 * Stops a refresh started with startRefresh().
	 */
	public final void stopRefresh(){
		this.refreshing = false;
		if(header != null) 
			header.setRefreshing(this.refreshing);
	}

	/**
	 * Sets the listener that will be called after the activity has been pull-to-refreshed.
	 */
	public final void setOnRefreshListener(VoidCallback listener){
		refreshListener = listener;
	}

	/**
	 * Sets the listener that will be called every frame while the activity is being pulled-to-refresh
	 */
	public final void setOnPullListener(FloatCallback listener){
		pullListener = listener;
	}

	/**
	 * Tell the refresh circle layout if it should enable the refresh layout to contain the child
	 */
	public final void setRefreshMode(boolean enabled){
		if(refreshMode != enabled)
			refreshMode = enabled;
	}

	/**
	 * Creates the refresh header, attaches it at the top and applies the ring appearance.
	 */
	void setupHeader()
	{
		header = new RefreshHeaderView(getContext());
		// Starts at height 0; onTouchEvent grows it while the user pulls.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0);
		params.gravity = Gravity.TOP;
		header.setLayoutParams(params);
		// Bypasses the single child check of addView(View)
		super.addView(header);
		header.setRingColor(ringColor);
		header.setRingBackgroundColor(ringBackgroundColor);
		header.setRingWidth(ringWidth);
		setupAnimators();
		if(refreshing)
			startRefresh();
	}
	
    /**
     * Initialize the animators for the refresh motion.
     */
	final void setupAnimators()
	{
		//Leave the hold animation once the header ring reached the maximum scale
		if(child != null){
			// Both ends are 100dp here, so the start and end values are equal.
			holdAnimator = ValueAnimator.ofFloat(maxPull, triggerDistance);
			holdAnimator.addUpdateListener(new RefreshTranslationListener(this));
			holdAnimator.setDuration(200);

			//Reset animator to reset in case the pull gesture is canceled without refreshing				
			resetAnimator = ValueAnimator.ofFloat(triggerDistance, 0);
			resetAnimator.setInterpolator(new LinearInterpolator());
			resetAnimator.addUpdateListener(new RefreshInterpolatedListener(this));
			resetAnimator.addListener(new RefreshCancelListener(this));
			resetAnimator.setDuration(200);

			if(header != null)
				header.setStartAction(new RefreshStartAction(this));
		}
	}
}
