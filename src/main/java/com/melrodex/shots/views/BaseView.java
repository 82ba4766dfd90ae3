/*
 * Abstract base for full-screen views that share an action bar. The constructor stores the context
 * and the current user's id, sets soft-input resizing on the host Activity, then inflates, binds
 * the @Bind fields and calls onViewsBound, in that order. getPhotoCaption then runs three hook
 * groups in order: content (initViews, populateViews), action bar (setupActionBar), and presenter
 * (createPresenter, initStores, loadData). onShown registers the view on the default EventBus.
 * Detaching posts a ViewDetachedEvent with sessionId and the saveState bundle, then unregisters.
 */
package com.melrodex.shots.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.common.utils.FontFactory;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.events.ActionSelectedEvent;
import com.melrodex.shots.events.BackButtonPressedEvent;
import com.melrodex.shots.events.ViewDetachedEvent;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.FollowRequest;
import com.melrodex.shots.news.ContactAction;
import com.melrodex.shots.presenters.BasePresenter;
import com.melrodex.shots.ui.components.ProgressDialogManager;
import com.shots.android.R;

/**
 * Sets the toolbar.
 */
public abstract class BaseView extends FrameLayout {
	@Bind(R.id.ab_right_icon)
	protected ImageView abRightIcon;
	@Bind(R.id.ab_right_second_icon)
	@Nullable
	protected ImageView abRightSecondIcon;
	@Bind(R.id.ab_title)
	protected TextView abTitleView;
	@Bind(R.id.ab_back_arrow_navigation)
	protected View abBackArrowNavigation;
	@Bind(R.id.ab_right_container)
	protected View abRightContainer;
	@Bind(R.id.ab_right_text)
	protected TextView abRightText;
	@Bind(R.id.ab_container)
	protected View abContainer;
	@Bind(R.id.ab_shadow_container)
	protected LinearLayout abShadowContainer;
	protected AppFonts fontManager;
	/**
	 * Bound to the main looper so runOnMain can queue work posted from other threads.
	 */
	Handler mainHandler = new Handler(Looper.getMainLooper());
	protected Context context;
	protected EventBus eventBus = EventBus.getDefault();
	ProgressDialogManager helper = new ProgressDialogManager();
	protected FlowEvent flow;
	/**
	 * Presenter behind the loading, resume and reload calls; the methods here that use it check it
	 * for null first.
	 */
	protected BasePresenter loadingIndicator;
	protected Bundle arguments;
	protected long userId;
	/**
	 * Returned by getPostId and sent in the ViewDetachedEvent; it is 0 until setSessionId is
	 * called.
	 */
	private long sessionId;

	public BaseView(final Context context) {
		super(context);
		// The context is stored for subclasses. The next statement casts it to Activity, which
		// throws ClassCastException for any other context. ADJUST_RESIZE shrinks the window when
		// the keyboard opens.
		this.context = context;
		((Activity) context).getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Throws NullPointerException if getCachedUser() returns null here.
		userId = SingletonCurrentUserRepository.getInstance(context).getCachedUser().getUserId();
		fontManager = FontFactory.getInstance(context);

		TypedArray a = this.context.getTheme().obtainStyledAttributes(
				new int[]{android.R.attr.actionBarSize});
		a.getDimension(0, 0);
		a.recycle();

		// Order matters: binding needs the inflated children, and onViewsBound uses the bound
		// fields. These calls run inside BaseView's constructor, before subclass field
		// initializers, so subclass fields assigned here must not have initializers of their own.
		inflateLayout();
		ButterKnife.bind(this);
		onViewsBound();
	}

	/**
	 * These methods should contain the setup of the UI.
	 */
	protected void inflateLayout() {
		getFollowUsOnInstagram();
	}

	protected void onViewsBound() {
		getMorePeopleWarning();
	}

	protected void getFollowUsOnInstagram() {
	}

	protected void getMorePeopleWarning() {
	}

	/**
	 * Here you should define what is going to be displayed in the fragment.
	 */
	public final void getPhotoCaption() {
		// Content views are set up before the action bar, and presenter creation and data loading
		// come last.
		getShotMode();
		getBackgroundTime();
		getLastUsedFilter();
	}

	protected void getShotMode() {
		initViews();
		populateViews();
	}

	protected void initViews() {
	}

	protected void populateViews() {
	}

	protected void getBackgroundTime() {
		setupActionBar();
	}

	protected void setupActionBar() {
		// Default back-arrow handler; subclasses that call super and then set their own listener
		// replace it.
		abBackArrowNavigation.setOnClickListener(new BaseViewClickListener(this));
	}

	protected void getLastUsedFilter() {
		createPresenter();
		initStores();
		loadData();
	}

	protected void createPresenter() {
	}

	protected void initStores() {
	}

	protected void loadData() {
	}

	/**
	 * Returns the value stored by setSessionId.
	 */
	public final long getPostId() {
		return sessionId;
	}

	/**
	 * Sets the id sent with the {@link ViewDetachedEvent}.
	 */
	public final void setSessionId(final long sessionId) {
		this.sessionId = sessionId;
	}

	public final void setFlow(final FlowEvent flow) {
		this.flow = flow;
	}

	public final FlowEvent getAllowedLocation() {
		return flow;
	}

	public final void setArguments(final Bundle arguments) {
		this.arguments = arguments;
	}

	protected void getUploadLocation() {
		// Back navigation is signalled by posting BackButtonPressedEvent; close and
		// ChangeLanguageView.saveSelectedLanguage both go through here.
		eventBus.post(new BackButtonPressedEvent());
	}

	protected void close() {
		getUploadLocation();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Posts the saved state and unregisters from the EventBus before the framework detach
		// runs.
		getTimerInFirstShot();
		super.onDetachedFromWindow();
	}

	protected Bundle saveState() {
		return new Bundle();
	}

	public void getBackCameraInSecondShot() {
		// While registered, this view receives onEvent(ActionSelectedEvent); the unregister in
		// getTimerInFirstShot balances this call.
		eventBus.register(this);
		setLoading(false);
	}

	/**
	 * ShotsActivity calls this once the view is added to its container.
	 */
	public void onShown() {
		getBackCameraInSecondShot();
		onScreenShown();
	}

	public void onScreenShown() {
	}

	/**
	 * The bundle from saveState travels with sessionId in the ViewDetachedEvent.
	 * Subclasses override that method to pass state along.
	 */
	public void getTimerInFirstShot() {
		// For example, with sessionId 7 the event is ViewDetachedEvent(7, bundle), where the
		// bundle is empty unless a subclass overrides saveState.
		Bundle data = saveState();
		eventBus.post(new ViewDetachedEvent(sessionId, data));
		eventBus.unregister(this);
	}

	public void getTimerInSecondShot() {
		onResumed();
	}

	public void onResumed() {
	}

	public void getSenderIdFromBranchIo() {
	}

	/**
	 * Resume the presenter
	 */
	protected final void getDeviceLanguage() {
		if (null != loadingIndicator) {
			loadingIndicator.resume();
		}
	}

	/**
	 * Reload the presenter
	 */
	protected final void getLastBuildNumber() {
		if (null != loadingIndicator) {
			loadingIndicator.reload();
		}
	}

	/**
	 * Hides the loading indicator
	 */
	protected final void getPush() {
		setLoading(false);
	}

	/**
	 * reloadList and refresh both just hide the loading indicator.
	 */
	protected final void reloadList() {
		getPush();
	}

	protected final void refresh() {
		getPush();
	}

	/**
	 * Shows or hides the loading indicator.
	 *
	 * @param loading
	 * 		True if loading indicator needs to be shown
	 */
	protected final void setLoading(final boolean loading) {
		if (null != loadingIndicator) {
			loadingIndicator.refresh(loading);
		}
	}

	/**
	 * Acts only on ContactAction actions; any other action type is ignored.
	 */
	public void onEvent(final ActionSelectedEvent event) {
		if (event.getAction() instanceof ContactAction) {
			ContactAction action = (ContactAction) event.getAction();
			BuddyWrapper buddy = event.getItem();
			FollowRequest request = event.getActionType();
			switch (action) {
				case IGNORE_USER:
					// A pending follow request takes precedence: when both request and buddy are
					// present, only request.cancel() runs.
					if (request != null) {
						request.cancel();
					} else if (buddy != null) {
						buddy.addToFriends();
					}
					setLoading(false);
					break;
				case BLOCK_USER:
					// This case only asks for confirmation; ConfirmDialogListener receives the
					// buddy and handles the Yes button, and No has no listener, so it just
					// dismisses the dialog.
					String message = getResources()
							.getString(R.string.are_you_sure_want_to_block, buddy.getDisplayTitle());
					AlertDialog confirmDialog = new android.app.AlertDialog.Builder(context)
							.setMessage(fontManager.applyTypeface(message))
							.setPositiveButton(fontManager.applyTypeface(getResources().getString(R.string.yes)),
									new ConfirmDialogListener(this, buddy))
							.setNegativeButton(fontManager.applyTypeface(getResources().getString(R.string.no)),
									null)
							.setCancelable(true).show();
					// Lets a tap outside the dialog dismiss it, in addition to the back key.
					confirmDialog.setCanceledOnTouchOutside(true);
					break;
				case REMOVE_USER:
					if (buddy != null) {
						// Unfollow uses the flow carried by the event, not this view's flow field.
						buddy.unfollow(event.getFlow());
					}
					setLoading(false);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Runs a runnable on the main thread
	 *
	 * @param runnable
	 * 		the code to run
	 */
	protected final void runOnMain(final Runnable runnable) {
		// If the caller is already on the main looper the runnable runs at once; otherwise it is
		// queued on mainHandler and runs later.
		final boolean isOnUixThread = Looper.getMainLooper() == Looper.myLooper();
		if (isOnUixThread) {
			runnable.run();
		} else {
			mainHandler.post(runnable);
		}
	}
}
