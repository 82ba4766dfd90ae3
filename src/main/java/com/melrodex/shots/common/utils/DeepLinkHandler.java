/*
 * Routes incoming deep-link URIs to screens or events of ShotsActivity. handleDeepLink first
 * checks the URI with isValidLink, then splits on scheme: for the scheme held in shareText it
 * handles the hosts timeline, user and post itself, and for the scheme in deepLinkScheme it passes
 * the host and path segments to handleRoutePath. handleRoutePath and dispatchAdEvent post on the
 * default EventBus when the held activity is already a ShotsActivity, and otherwise start
 * ShotsActivity through createLaunchIntent with a child_screen or ad_event extra. The activity is
 * held weakly, so a route does no launching once it has been collected.
 */
package com.melrodex.shots.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.melrodex.shots.Screen;
import com.melrodex.shots.ShotsActivity;
import com.melrodex.shots.api.FriendsService_;
import com.melrodex.shots.api.contacts.ContactRecord;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.JsonDecorator;
import com.melrodex.shots.data.ContactSyncerSingleton;
import com.melrodex.shots.data.LastScreen;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.SingletonLastScreenStore;
import com.melrodex.shots.events.AdEvent;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.TimeLineId;
import com.shots.android.R;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

public class DeepLinkHandler {
	
	private final static String TAG = DeepLinkHandler.class.getName();

	/**
	 * Weak so the handler does not keep the activity alive; every use reads it again and skips the
	 * work when get() returns null.
	 */
	private WeakReference<Activity> activityRef;
	/**
	 * The flow screen that every FlowEvent is built from, paired with the header the caller passes
	 * in.
	 */
	private com.melrodex.shots.api.flow.Screen screen;
	/**
	 * Static, so all instances share whatever the latest constructor read from the resources;
	 * isValidLink and handleDeepLink compare URI schemes against these two strings.
	 */
	private static String shareText;
	private static String deepLinkScheme;

	public DeepLinkHandler(Activity activity, com.melrodex.shots.api.flow.Screen nextScreen) {
		this.activityRef = new WeakReference<Activity>(activity);
		this.screen = nextScreen;

		shareText = activity.getResources().getString(R.string.share_shots);
		deepLinkScheme = activity.getResources().getString(
				R.string.shotsapp_deep_link);
	}

	public DeepLinkHandler(Activity appContext, boolean clearSavedLink, com.melrodex.shots.api.flow.Screen nextScreen) {
		this(appContext, nextScreen);
	}

	/**
	 * Invalid URIs are dropped without any message. For the shareText scheme it saves HOME as the
	 * last screen before choosing a host, so that value is stored even when the host is none of
	 * timeline, user or post.
	 */
	public final void handleDeepLink(JsonDecorator header, BuddyRepository peopleHandler,
			Uri uri, String via) {
		
		if (this.isValidLink(uri)) {
			if (DeepLinkHandler.shareText.equals(uri.getScheme())) {
				FlowEvent fe = new FlowEvent(this.screen, header);
				String path = uri.getHost();
				List<String> segs = uri.getPathSegments();

				final Activity appContext = activityRef.get();

				if (appContext != null) {
					
					SingletonLastScreenStore.getInstance(appContext).save(LastScreen.Name.HOME);
					
					if (path.equals("timeline")) {
						appContext.startActivity(createLaunchIntent(appContext));
					} else if (path.equals("user")) {

						// Only the first path segment is read and it must be all digits; for
						// example host user with path /42 opens the user screen for id 42, with an
						// empty name when the repository has no such buddy.
						if (segs != null && segs.size() > 0) {
							String userId = segs.get(0);
							if (TextUtils.isDigitsOnly(userId)) {
								long buddyId = Long.valueOf(userId);
								BuddyWrapper buddy = peopleHandler.getBuddy(buddyId);
								Screen screen;
								if (buddy == null) {
									Log.e(TAG, "no buddy info");
									TimeLineId tlid = new TimeLineId(buddyId, "", TimeLineId.Type.User);
									tlid.setFlowEvent(fe);
									screen = new Screen(5, "", buddyId);
								} else {
									TimeLineId tlid = new TimeLineId(buddy.getId(), buddy.getUsername(), TimeLineId.Type.User);
									tlid.setFlowEvent(fe);
									screen = new Screen(5, buddy.getUsername(), buddy.getId());
								}
								Intent i = createLaunchIntent(appContext);
								i.putExtra("child_screen", screen);
								appContext.startActivity(i);
							}
						}
					} else if (path.equals("post")) {
						if (segs != null && segs.size() > 0) {
							String shotId = segs.get(0);
							if (TextUtils.isDigitsOnly(shotId)) {
								long postId = Long.valueOf(shotId);
								TimeLineId tlid = new TimeLineId(postId,
										TimeLineId.Type.SinglePost);
								tlid.setFlowEvent(fe);
								Screen screen = new Screen(43, postId);
								screen.count = 2;
								Intent i = createLaunchIntent(appContext);
								i.putExtra("child_screen", screen);
								appContext.startActivity(i);
								
							}
						}
					}

				}

			} else if (DeepLinkHandler.deepLinkScheme.equals(uri.getScheme())) {

				FlowEvent fe = new FlowEvent(this.screen, header);
				String path = uri.getHost();
				List<String> segs = uri.getPathSegments();
				// Unlike the branch above, no last screen is saved here; handleRoutePath saves it
				// only for the open route.
				handleRoutePath(fe, peopleHandler, path, segs);
			}
		}
	}	

	/**
	 * Dispatches on routePath: open shows the home, user or hashtag screen; user/add and add/user
	 * emit the same add AdEvent; connect emits an AdEvent naming a service; invite/sms starts an
	 * SMS invite. Unknown routes or too few segments do nothing.
	 */
	public final void handleRoutePath(FlowEvent fe, BuddyRepository peopleHandler, String routePath,
			List<String> segs) {		
		Activity appContext;

		if (routePath.equals("open")) {
			appContext = activityRef.get();
			if(appContext != null) {
				SingletonLastScreenStore.getInstance(appContext).save(LastScreen.Name.HOME);
			}

			if (segs != null) {
				// An open route with no path segments just launches the home screen.
				if (segs.isEmpty()) {
					if (appContext != null) {
						appContext.startActivity(createLaunchIntent(appContext));
					}
					return;
				}

				int size = segs.size();

				String type = segs.get(0);
				if (type.equals("user")) {
					if (size >= 2) {
						String buddy_id = segs.get(1);
						if (TextUtils.isDigitsOnly(buddy_id)) {
							long userId = Long.valueOf(buddy_id);
							BuddyWrapper buddy = peopleHandler
									.getBuddy(userId);

							TimeLineId tlid = null;
							if (buddy == null) {
								tlid = new TimeLineId(userId, "", TimeLineId.Type.User);
							} else {
								tlid = new TimeLineId(buddy.getId(),
										buddy.getUsername(), TimeLineId.Type.User);
							}
							tlid.setFlowEvent(fe);
							
							// When the activity is already a ShotsActivity the screen is attached
							// in place over the bus instead of starting a new activity.
							if (appContext != null) {
								Screen screen = new Screen(5,
										tlid.getName(), tlid.getId());

								if (appContext instanceof ShotsActivity) {
									EventBus.getDefault().post(
											new AttachScreenEvent(screen));
								} else {
									Intent i = createLaunchIntent(appContext);
									i.putExtra("child_screen", screen);
									appContext.startActivity(i);
								}
							}

						}
					}
				} else if (type.equals("hashtag")) {
					if (size >= 2) {
						// The tag segment is used as given, with no digit check, and travels in
						// screen.key.
						String key = segs.get(1);
						TimeLineId tlid = new TimeLineId(key, TimeLineId.Type.Tag);
						tlid.setFlowEvent(fe);
						Screen screen = new Screen(33, 0L);
						screen.key = key;
						if (appContext != null) {
							if (appContext instanceof ShotsActivity) {
								EventBus.getDefault().post(
										new AttachScreenEvent(screen));
							} else {
								Intent i = createLaunchIntent(appContext);
								i.putExtra("child_screen", screen);
								appContext.startActivity(i);
							}
						}
					}
				}
			}

		} else if (routePath.equals("user")) {

			if (segs != null && segs.size() > 0) {
				int size = segs.size();
				String type = segs.get(0);
				// The add AdEvent carries the user id in its timestamp field; for example
				// user/add/42 gives text add and timestamp 42.
				if (type.equals("add")) {
					if (size >= 2) {
						String buddy_id = segs.get(1);
						if (TextUtils.isDigitsOnly(buddy_id)) {
							long userId = Long.valueOf(buddy_id);
							AdEvent event = new AdEvent(fe);
							event.setText("add");
							event.setTimestamp(userId);
							dispatchAdEvent(event);
						}
					}
				}
			}
		} else if (routePath.equals("connect")) {
			if (segs != null && segs.size() > 0) {
				String type = segs.get(0);
				AdEvent event = new AdEvent(fe);
				// Matched ignoring case; any other service name still dispatches the event, only
				// without text set.
				if (type.equalsIgnoreCase("twitter")) {
					event.setText("twitter");
				} else if (type.equalsIgnoreCase("instagram")) {
					event.setText("instagram");
				}
				else if (type.equalsIgnoreCase("Address_book")) {
					event.setText("Address_book");
				} 
				dispatchAdEvent(event);
			}
		} else if (routePath.equals("add")) {
			// The same event as user/add with the segments swapped: add/user/42 yields text add
			// and timestamp 42.
			if (segs != null && segs.size() > 0) {
				int size = segs.size();
				String type = segs.get(0);
				if (type.equals("user")) {
					if (size >= 2) {
						String buddy_id = segs.get(1);
						if (TextUtils.isDigitsOnly(buddy_id)) {
							long userId = Long.valueOf(buddy_id);
							AdEvent event = new AdEvent(fe);
							event.setText("add");
							event.setTimestamp(userId);
							dispatchAdEvent(event);
						}
					}
				}
			}
		}else if ("invite".equals(routePath)) {
			if (segs != null && segs.size() > 0) {
				// The second segment is the phone number looked up in the synced contacts; nothing
				// happens unless a contact with a first phone matches.
				if ("sms".equals(segs.get(0)) && segs.size() > 1) {
					appContext = activityRef.get();
					if (appContext != null) {
						ContactSyncerSingleton contactsSyncHandler = ContactSyncerSingleton.getInstance(appContext);
						ContactRecord contact = contactsSyncHandler
								.findContactByPhone(segs.get(1));
						if ((contact != null)
								&& (contact.getFirstPhone() != null)) {
							// The invite is queued whenever the contact matches, while sending is
							// started only when the network is available.
							FriendsService_.intent(appContext).invite(contact).start();
							if (DeviceUtils.getInstance(appContext).isNetworkAvailable()) {
								FriendsService_.intent(appContext).sendLocalInvites(
										fe).start();
							}
						}
					}
				} 
			}
		}
	}

	/**
	 * Delivers to a running ShotsActivity over the bus, otherwise launches it with the event as
	 * the ad_event extra; the event is dropped when the activity is gone.
	 */
	private void dispatchAdEvent(AdEvent event) {
		Activity appContext = activityRef.get();
		if (appContext != null) {
			if (appContext instanceof ShotsActivity) {
				EventBus.getDefault().post(event);
			} else {
				Intent i = createLaunchIntent(appContext);
				i.putExtra("ad_event", event);
				appContext.startActivity(i);
			}
		}
	}

	/**
	 * Returns true by default, so schemes and routes it does not test pass. Only two checks can
	 * fail: an invite/sms link whose phone matches no contact with a phone, and a user link under
	 * the shareText scheme whose all-digit id overflows long, e.g. 99999999999999999999 exceeds
	 * Long.MAX_VALUE, throws, and gives false. If the activity is gone the invite check is skipped
	 * and the link passes.
	 */
	private boolean isValidLink(Uri uri) {
		boolean result = true;
		String urlScheme = uri.getScheme();
		String urlPath = uri.getHost();
		List<String> segs = uri.getPathSegments();	
		
		if (DeepLinkHandler.deepLinkScheme.equalsIgnoreCase(urlScheme)) {
			if ("invite".equalsIgnoreCase(urlPath)) {
						if ((segs != null) && (segs.size() > 0)) {
							if ("sms".equalsIgnoreCase(segs.get(0)) && (segs.size() > 1)) {
								final Activity appContext = activityRef.get();
								if (appContext != null) {
									ContactSyncerSingleton contactsSyncHandler = ContactSyncerSingleton.getInstance(appContext);
									ContactRecord contact = contactsSyncHandler
											.findContactByPhone(segs.get(1));
									
									return (contact != null)
											&& (contact.getFirstPhone() != null);
								}
							} 
						}
			} 
		}
		
		if (DeepLinkHandler.shareText.equalsIgnoreCase(urlScheme)) {
			if ("user".equalsIgnoreCase(urlPath) && segs != null && segs.size() > 0
					&& TextUtils.isDigitsOnly(segs.get(0))) {
				result = false;
				try {
					Long.valueOf(segs.get(0));
					result = true;
				} catch(NumberFormatException nfe) {
				}			
			}
		} 

		return result;
	}

	/**
	 * Every launch targets ShotsActivity in a new task with Screen.FIRST as parent_screen; callers
	 * add child_screen or ad_event on top.
	 */
	private static Intent createLaunchIntent(final Activity appContext) {
		Intent intent = new Intent(appContext, ShotsActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("parent_screen", Screen.FIRST);
		return intent;
	}

}
