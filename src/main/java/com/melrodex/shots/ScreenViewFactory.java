/*
 * Builds the view for each navigation Screen and caches it by a session id taken from the current
 * time in milliseconds. getOrCreateView looks up screen.getExtraLong(); on a miss it stamps the
 * screen with a new timestamp, picks a view class by screen.type, configures the view and stores
 * it under that timestamp, so a later call with the same Screen returns the same instance.
 * removeView, clearViews and findView work on the same map by that session id.
 */
package com.melrodex.shots;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.melrodex.shots.model.FriendsImportType;
import com.melrodex.shots.views.AccountTypeView;
import com.melrodex.shots.views.ArchivedChatsView;
import com.melrodex.shots.views.BaseView;
import com.melrodex.shots.views.BuddySearchView;
import com.melrodex.shots.views.ChangeLanguageView;
import com.melrodex.shots.views.ChangePasswordView;
import com.melrodex.shots.views.ChatView;
import com.melrodex.shots.views.ChatsView;
import com.melrodex.shots.views.EditProfileView;
import com.melrodex.shots.views.FollowingListView;
import com.melrodex.shots.views.FriendRequestsView;
import com.melrodex.shots.views.FriendsView;
import com.melrodex.shots.views.HashtagTimelineView;
import com.melrodex.shots.views.HomeView;
import com.melrodex.shots.views.ImportedFriendsView;
import com.melrodex.shots.views.LikersListView;
import com.melrodex.shots.views.MediaFileView;
import com.melrodex.shots.views.NewChatView;
import com.melrodex.shots.views.NewsListView;
import com.melrodex.shots.views.NotificationsChatAlertView;
import com.melrodex.shots.views.NotificationsChatTypingView;
import com.melrodex.shots.views.NotificationsLikesView;
import com.melrodex.shots.views.NotificationsNewFriendsView;
import com.melrodex.shots.views.ProfileView;
import com.melrodex.shots.views.ProfileView2;
import com.melrodex.shots.views.PushNotificationsView;
import com.melrodex.shots.views.QuickAddView;
import com.melrodex.shots.views.RadarView;
import com.melrodex.shots.views.RecommendedView;
import com.melrodex.shots.views.ReplyShotsView;
import com.melrodex.shots.views.SettingsView;
import com.melrodex.shots.views.ShareTargetView;
import com.melrodex.shots.views.SinglePostView;
import com.melrodex.shots.views.SinglePostView2;
import com.melrodex.shots.views.SocialConnectionsView;
import com.melrodex.shots.views.WebsiteView;

import java.util.HashMap;

public final class ScreenViewFactory {
	private Context context;
	/**
	 * For each cached view the map key, the view's session id and the screen's extra long are the
	 * same millisecond value.
	 */
	private HashMap<Long, BaseView> viewCache;
	
	public ScreenViewFactory(final Context context) {
		this.context = context;
		viewCache = new HashMap<Long, BaseView>();
	}
	
	/**
	 * Returns the cached view on a hit. On a miss it returns null for a type with no case, such as
	 * 18, 24, 37 or 38, and when a case builds nothing, such as type 6 with neither entityId nor
	 * extraId positive.
	 */
	public final BaseView getOrCreateView(final Screen screen) {
		BaseView viewObject = null;
		
		BaseView existingView = viewCache.get(screen.getExtraLong());
		
		if (existingView == null) {
			int type = screen.type;
			long currentTimeMillis = System.currentTimeMillis();
			// The screen is stamped before the switch, so even a miss that returns null leaves the
			// screen with a new extra long that has no cache entry.
			screen.setExtraLong(currentTimeMillis);
			switch (type) {
				// Types 1 to 4, and every other case that passes only context, read no screen
				// fields.
				case 1:
					viewObject = new HomeView(context);
				break;
				
				case 2:
					viewObject = new ChatsView(context);
				break;
				
				case 3:
					viewObject = new FriendsView(context);
				break;
				
				case 4:
					viewObject = new ProfileView(context);
				break;
				
				case 5:
					viewObject = displayProfileUser(screen);
				break;
				
				case 6:
					viewObject = displayChatScreen(screen);
				break;
				
				// Types 7 and 8 build the same list for screen.extraId and differ only in the mode
				// argument, 1 or 2.
				case 7:
					viewObject = new FollowingListView(context, screen.extraId, 1);
				break;
				
				case 8:
					viewObject = new FollowingListView(context, screen.extraId, 2);
				break;
				
				case 9:
					viewObject  = new NewsListView(context);
				break;
				
				case 10:
					viewObject  = new ReplyShotsView(context);
				break;
				case 11:
					viewObject  = new RecommendedView(context);
				break;
				
				case 12:
					viewObject  = new NewChatView(context);
				break;
				
				case 13:
					// Types 13 and 14 both take screen.entityId.
					viewObject  = new SinglePostView2(context, screen.entityId);
				break;
				
				case 14:
					viewObject  = new LikersListView(context, screen.entityId);
				break;
				
				case 15:
					viewObject  = new SettingsView(context);
				break;
				
				case 16:
					viewObject  = new EditProfileView(context);
				break;
				
				case 17:
					viewObject  = new ChangePasswordView(context);
				break;
				
				case 19:
					viewObject  = new AccountTypeView(context);
				break;
				
				case 20:
					viewObject  = new SocialConnectionsView(context);
				break;
				
				case 21:
					viewObject  = new ChangeLanguageView(context);
				break;
					
				case 22:
					// Type 22 needs a non-empty subtitle or a positive entityId; a subtitle gives
					// a WebsiteView, else a SinglePostView, so subtitle "" with entityId 5 gives a
					// SinglePostView for 5, and neither leaves the view null.
					if (!TextUtils.isEmpty(screen.subtitle) || screen.entityId > 0) {
						if (!TextUtils.isEmpty(screen.subtitle)){
							viewObject = new WebsiteView(context, screen.entityId, screen.label,
									screen.subtitle, screen.tag, screen.name);
						} else{
							// Passes 0 where type 43 passes screen.count.
							viewObject = new SinglePostView(context, screen.entityId, 0);
						}
					}
				break;	
				
				case 23:
					viewObject  = new RadarView(context);
				break;
				case 25:
					viewObject  = new QuickAddView(context);
				break;
				case 26:
					viewObject  = new PushNotificationsView(context);
				break;
				case 27:
					viewObject = new NotificationsLikesView(context);
				break;
				case 28:
					viewObject = new NotificationsNewFriendsView(context);
				break;
				case 29:
					viewObject = new NotificationsChatAlertView(context);
				break;
				case 30:
					viewObject = new NotificationsChatTypingView(context);
				break;
				case 31:
					viewObject = new BuddySearchView(context);
				break;
				// Types 32 and 36 share a class; 36 adds true and screen.enabled to the
				// constructor.
				case 32:
					viewObject = new ShareTargetView(context, screen.entityId, screen.subtitle);
				break;
				case 33:
					viewObject = new HashtagTimelineView(context, screen.key);
				break;	
				case 34:
					viewObject = new ArchivedChatsView(context);
				break;
				case 35:
					viewObject = new FriendRequestsView(context);
				break;
				case 36:
					viewObject = new ShareTargetView(context, screen.entityId, screen.subtitle, true, screen.enabled);
				break;
				case 39:
					// Types 39 to 41 differ only in the import source passed along with
					// screen.postIds.
					viewObject = new ImportedFriendsView(context, FriendsImportType.Twitter, screen.postIds);
				break;
				
				case 40:
					viewObject = new ImportedFriendsView(context, FriendsImportType.Instagram, screen.postIds);
				break;
				
				case 41:
					viewObject = new ImportedFriendsView(context, FriendsImportType.Contacts, screen.postIds);
				break;
				
				case 42:
					viewObject = new MediaFileView(context, screen.uri, screen.title);
				break;
				
				case 43:
                    viewObject  = new SinglePostView(context, screen.entityId, screen.count);
                break;

				default:
					// existingView is always null on this path, so an unknown type ends in the
					// null return below.
					viewObject = existingView;
				break;
			}
			// Nothing is cached for a null result.
			if (viewObject == null) {
				return null;
			}
			// Setting the session id to the cache key lets callers pass it back to findView and
			// removeView.
			viewObject.setSessionId(currentTimeMillis);
			viewObject.setFlow(screen.flow);
			if (screen.getArgs() != null) {
				Bundle passedBundle = screen.getArgs();
				// The Bundle gets the view's class loader so Parcelable values inside it can be
				// unmarshalled when the view reads them.
				passedBundle.setClassLoader(viewObject.getClass().getClassLoader());
				viewObject.setArguments(passedBundle);
			}
			viewObject.getPhotoCaption();
			// The view is cached only after it is fully configured.
			viewCache.put(currentTimeMillis, viewObject);
		} else {
			viewObject = existingView;
		}
		
		return viewObject;
	}
	
	public final void removeView(final long sessionId) {
		// An unknown session id leaves the map unchanged.
		viewCache.remove(sessionId);
	}
	
	public final void clearViews() {
		// After clearing, every Screen misses and gets a new view and a new timestamp.
		viewCache.clear();
	}
	
	/**
	 * Builds a ChatView when entityId or extraId is positive; entityId 0 with extraId 12 still
	 * builds one, passing 0 as the entity.
	 */
	private BaseView displayChatScreen(final Screen screen) {
		long entityId = screen.entityId;
		long extraId = screen.extraId;
		if (entityId > 0 || extraId > 0) {
			return new ChatView(context, entityId, screen.name,
					extraId, screen.getChatPostId(), screen.getChatStartText());
		}
		return null;
	}

	/**
	 * Builds a ProfileView2 when extraId is positive or name is non-empty; extraId 0 with a name
	 * still builds one and passes id 0.
	 */
	private BaseView displayProfileUser(final Screen screen){
		long id = screen.extraId;
		String userName = screen.name;
		if (id > 0 || !TextUtils.isEmpty(userName)){
			return new ProfileView2(context, id, userName);
		}
		return null;
	}
	
	/**
	 * get existing view by the Session id.
	 */
	public final BaseView findView(final long sessionId) {
		return viewCache.get(sessionId);
	}
	
	
}
