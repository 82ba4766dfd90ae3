/*
 * Declares the Shots server endpoints as a Retrofit 1 interface, from which Retrofit builds a
 * client that turns each call into an HTTP POST to the annotated path. Most methods are
 * @FormUrlEncoded, so every entry of the params map becomes one form field. Because those methods
 * return void, their result comes back only through the trailing ShotsApiCallback. Four methods
 * are @Multipart and send files as TypedFile parts next to string parts taken from a @PartMap.
 * Only addFriend and removeFriend return their response directly, so they block the calling
 * thread.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.AddressBookUploadResponse;
import com.melrodex.shots.apiModels.BadgeCountResponse;
import com.melrodex.shots.apiModels.ChangePasswordResponse;
import com.melrodex.shots.apiModels.FriendInvitesListResponse;
import com.melrodex.shots.apiModels.FriendRequestsResponse;
import com.melrodex.shots.apiModels.HomeFeedResponse;
import com.melrodex.shots.apiModels.LikersListResponse;
import com.melrodex.shots.apiModels.LinkInfoResponse;
import com.melrodex.shots.apiModels.LoginResponse;
import com.melrodex.shots.apiModels.MessagingItemResponse;
import com.melrodex.shots.apiModels.MessagingListResponse;
import com.melrodex.shots.apiModels.MessagingMutualFriendsResponse;
import com.melrodex.shots.apiModels.MessagingThreadResponse;
import com.melrodex.shots.apiModels.NewsExploreFeedResponse;
import com.melrodex.shots.apiModels.NotificationSettingsResponse;
import com.melrodex.shots.apiModels.PhotoUploadResponse;
import com.melrodex.shots.apiModels.QuickAddResponse;
import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.apiModels.StickerPackResponse;
import com.melrodex.shots.apiModels.UploadLinkResponse;
import com.melrodex.shots.apiModels.UserLoadResponse;
import com.melrodex.shots.apiModels.UserSearchResponse;
import com.melrodex.shots.apiModels.UserUpdateResponse;
import com.melrodex.shots.apiModels.UserVerifyCheckResponse;
import com.melrodex.shots.apiModels.UsersListResponse;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.PartMap;
import retrofit.mime.TypedFile;

public interface ShotsApiInterface {

   /**
    * The interface fixes no field names for any form call, so callers must fill the map with the
    * exact fields each endpoint expects.
    */
   @FormUrlEncoded
   @POST("/friends/requests/accept")
   void acceptFriendRequest(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   /**
    * Returns the parsed ShotsServerResponse on the calling thread instead of through a callback.
    * It must be called off the Android main thread, where network I/O is refused. In Retrofit 1 a
    * network or conversion failure surfaces as a thrown RetrofitError.
    */
   @FormUrlEncoded
   @POST("/friends/add")
   ShotsServerResponse addFriend(@FieldMap Map<String, String> params);

   /**
    * Adding a number, verifying it and resending the code use three sibling paths under
    * /user/number: add, verify and resend.
    */
   @FormUrlEncoded
   @POST("/user/number/add")
   void addUserNumber(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   @FormUrlEncoded
   @POST("/messaging3/archive_thread")
   void archiveThread(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   /**
    * Paired with unblockUser: both post to /user/block2, one to add and one to remove.
    */
   @FormUrlEncoded
   @POST("/user/block2/add")
   void blockUser(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   @FormUrlEncoded
   @POST("/user/pw")
   void changeUserPassword(@FieldMap Map<String, String> params, ShotsApiCallback<ChangePasswordResponse> callback);

   @FormUrlEncoded
   @POST("/media/link/click")
   void clickLink(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   @FormUrlEncoded
   @POST("/ad/close")
   void closeAd(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   @FormUrlEncoded
   @POST("/friends/requests/decline")
   void declineFriendRequest(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   /**
    * Removing media parses into PhotoUploadResponse, the same model used by the photo and video
    * uploads and by the caption update.
    */
   @FormUrlEncoded
   @POST("/media/remove/photo")
   void deleteMedia(@FieldMap Map<String, String> params, ShotsApiCallback<PhotoUploadResponse> callback);

   @FormUrlEncoded
   @POST("/messaging3/delete_message")
   void deleteMessage(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   @FormUrlEncoded
   @POST("/messaging3/delete_thread")
   void deleteMessageGroup(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   /**
    * The ads, hybrid, hotshots, recent, tag_hash and user lists and post/byResource all parse into
    * HomeFeedResponse, so one model carries every one of these feeds.
    */
   @FormUrlEncoded
   @POST("/lists/ads")
   void getAdsFeed(@FieldMap Map<String, String> params, ShotsApiCallback<HomeFeedResponse> callback);

   /**
    * Archived threads come back in the same MessagingListResponse shape as the live thread list
    * from getMessagingList.
    */
   @FormUrlEncoded
   @POST("/messaging3/archive_threads")
   void getArchivedThreads(@FieldMap Map<String, String> params, ShotsApiCallback<MessagingListResponse> callback);

   /**
    * Both reading and resetting the counters answer with BadgeCountResponse.
    */
   @FormUrlEncoded
   @POST("/counters/get")
   void getBadgeCounters(@FieldMap Map<String, String> params, ShotsApiCallback<BadgeCountResponse> callback);

   /**
    * The explore and news lists share NewsExploreFeedResponse rather than the home-feed model.
    */
   @FormUrlEncoded
   @POST("/lists/explore")
   void getExploreFeed(@FieldMap Map<String, String> params, ShotsApiCallback<NewsExploreFeedResponse> callback);

   /**
    * Followers and following both return UsersListResponse.
    */
   @FormUrlEncoded
   @POST("/user/followers")
   void getFollowers(@FieldMap Map<String, String> params, ShotsApiCallback<UsersListResponse> callback);

   @FormUrlEncoded
   @POST("/user/following")
   void getFollowing(@FieldMap Map<String, String> params, ShotsApiCallback<UsersListResponse> callback);

   @FormUrlEncoded
   @POST("/platform/addrbook/invite/list")
   void getFriendInvitesList(@FieldMap Map<String, String> params, ShotsApiCallback<FriendInvitesListResponse> callback);

   @FormUrlEncoded
   @POST("/friends/requests/list")
   void getFriendRequests(@FieldMap Map<String, String> params, ShotsApiCallback<FriendRequestsResponse> callback);

   @FormUrlEncoded
   @POST("/lists/hybrid")
   void getHomeFeed(@FieldMap Map<String, String> params, ShotsApiCallback<HomeFeedResponse> callback);

   @FormUrlEncoded
   @POST("/lists/hotshots")
   void getHotShots(@FieldMap Map<String, String> params, ShotsApiCallback<HomeFeedResponse> callback);

   @FormUrlEncoded
   @POST("/like/list")
   void getLikersList(@FieldMap Map<String, String> params, ShotsApiCallback<LikersListResponse> callback);

   @FormUrlEncoded
   @POST("/media/link/info")
   void getLinkInfo(@FieldMap Map<String, String> params, ShotsApiCallback<LinkInfoResponse> callback);

   @FormUrlEncoded
   @POST("/messaging3/threads")
   void getMessagingList(@FieldMap Map<String, String> params, ShotsApiCallback<MessagingListResponse> callback);

   @FormUrlEncoded
   @POST("/messaging3/mutuallist")
   void getMessagingMutualFriends(@FieldMap Map<String, String> params, ShotsApiCallback<MessagingMutualFriendsResponse> callback);

   @FormUrlEncoded
   @POST("/messaging3/thread")
   void getMessagingThread(@FieldMap Map<String, String> params, ShotsApiCallback<MessagingThreadResponse> callback);

   @FormUrlEncoded
   @POST("/lists/news")
   void getNewsFeed(@FieldMap Map<String, String> params, ShotsApiCallback<NewsExploreFeedResponse> callback);

   /**
    * Fetches a single post but parses it with the feed model HomeFeedResponse.
    */
   @FormUrlEncoded
   @POST("/post/byResource")
   void getPost(@FieldMap Map<String, String> params, ShotsApiCallback<HomeFeedResponse> callback);

   @FormUrlEncoded
   @POST("/user/alerts3")
   void getPushNotificationSettings(@FieldMap Map<String, String> params, ShotsApiCallback<NotificationSettingsResponse> callback);

   @FormUrlEncoded
   @POST("/friends/quick_add")
   void getQuickAddList(@FieldMap Map<String, String> params, ShotsApiCallback<QuickAddResponse> callback);

   @FormUrlEncoded
   @POST("/lists/recent")
   void getRecentShots(@FieldMap Map<String, String> params, ShotsApiCallback<HomeFeedResponse> callback);

   @FormUrlEncoded
   @POST("/lists/tag_hash")
   void getTagFeed(@FieldMap Map<String, String> params, ShotsApiCallback<HomeFeedResponse> callback);

   @FormUrlEncoded
   @POST("/lists/user")
   void getUserFeed(@FieldMap Map<String, String> params, ShotsApiCallback<HomeFeedResponse> callback);

   @FormUrlEncoded
   @POST("/friends/requests/ignore")
   void ignoreFriendRequest(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   /**
    * Paired with unlikeResource: /like/on sets the like and /like/off clears it.
    */
   @FormUrlEncoded
   @POST("/like/on")
   void likeResource(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   @FormUrlEncoded
   @POST("/platform/instagram/import")
   void linkInstagram(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   @FormUrlEncoded
   @POST("/platform/twitter/friends")
   void linkTwitter(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   @FormUrlEncoded
   @POST("/media/packs/get")
   void loadStickerPacks(@FieldMap Map<String, String> params, ShotsApiCallback<StickerPackResponse> callback);

   @FormUrlEncoded
   @POST("/user/load")
   void loadUserByName(@FieldMap Map<String, String> params, ShotsApiCallback<UserLoadResponse> callback);

   /**
    * Login and all four signup steps answer with the same LoginResponse model.
    */
   @FormUrlEncoded
   @POST("/user/login")
   void loginUser(@FieldMap Map<String, String> params, ShotsApiCallback<LoginResponse> callback);

   /**
    * Adding the privacy2 flag makes the account private, and removing it through makeUserPublic
    * makes the account public.
    */
   @FormUrlEncoded
   @POST("/user/privacy2/add")
   void makeUserPrivate(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   @FormUrlEncoded
   @POST("/user/privacy2/remove")
   void makeUserPublic(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   /**
    * Mute and unmute, like subscribe and unsubscribe, are separate paths rather than one toggle
    * with a flag.
    */
   @FormUrlEncoded
   @POST("/user/mute")
   void muteUser(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   /**
    * Blocks the calling thread like addFriend does, and returns the parsed response.
    */
   @FormUrlEncoded
   @POST("/friends/remove")
   ShotsServerResponse removeFriend(@FieldMap Map<String, String> params);

   @FormUrlEncoded
   @POST("/post/incident")
   void reportPost(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   @FormUrlEncoded
   @POST("/user/report")
   void reportUser(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   @FormUrlEncoded
   @POST("/user/number/resend")
   void resendUserVerification(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   /**
    * Resetting the counters returns the same BadgeCountResponse as reading them.
    */
   @FormUrlEncoded
   @POST("/counters/reset")
   void resetBadgeCounters(@FieldMap Map<String, String> params, ShotsApiCallback<BadgeCountResponse> callback);

   @FormUrlEncoded
   @POST("/user/search")
   void searchUsers(@FieldMap Map<String, String> params, ShotsApiCallback<UserSearchResponse> callback);

   @FormUrlEncoded
   @POST("/device/apps/add")
   void sendDataMining(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   @FormUrlEncoded
   @POST("/device/session")
   void sendDeviceSession(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   @FormUrlEncoded
   @POST("/platform/addrbook/invite/add")
   void sendFriendInvites(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   /**
    * Builds a multipart body with two file parts named "messageFile" and "previewFile", plus one
    * string part per params entry. These part names are the field names the server receives.
    */
   @Multipart
   @POST("/messaging3/upload")
   void sendMediaMessage(@Part("messageFile") TypedFile messageFile, @Part("previewFile") TypedFile previewFile,
         @PartMap Map<String, String> params, ShotsApiCallback<MessagingItemResponse> callback);

   @FormUrlEncoded
   @POST("/messaging3/send")
   void sendMessage(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   @FormUrlEncoded
   @POST("/messaging3/read_thread")
   void setReadMessage(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   /**
    * Signup moves through new, verify_code, verify_email and verify_phone, and each step parses
    * into LoginResponse.
    */
   @FormUrlEncoded
   @POST("/signup/new")
   void signupUser(@FieldMap Map<String, String> params, ShotsApiCallback<LoginResponse> callback);

   @FormUrlEncoded
   @POST("/signup/verify_code")
   void signupVerifyCode(@FieldMap Map<String, String> params, ShotsApiCallback<LoginResponse> callback);

   @FormUrlEncoded
   @POST("/signup/verify_email")
   void signupVerifyEmail(@FieldMap Map<String, String> params, ShotsApiCallback<LoginResponse> callback);

   @FormUrlEncoded
   @POST("/signup/verify_phone")
   void signupVerifyPhone(@FieldMap Map<String, String> params, ShotsApiCallback<LoginResponse> callback);

   @FormUrlEncoded
   @POST("/user/subscribe")
   void subscribeToUser(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   @FormUrlEncoded
   @POST("/event")
   void trackEvent(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   @FormUrlEncoded
   @POST("/user/block2/remove")
   void unblockUser(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   @FormUrlEncoded
   @POST("/like/off")
   void unlikeResource(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   @FormUrlEncoded
   @POST("/user/unmute")
   void unmuteUser(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   @FormUrlEncoded
   @POST("/user/unsubscribe")
   void unsubscribeToUser(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   @FormUrlEncoded
   @POST("/media/update/caption")
   void updateMedia(@FieldMap Map<String, String> params, ShotsApiCallback<PhotoUploadResponse> callback);

   /**
    * Sends form fields only to /user/update, the same path that updateUserAvatar reaches with a
    * multipart body. The two calls parse into different response types.
    */
   @FormUrlEncoded
   @POST("/user/update")
   void updateUser(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);

   /**
    * Carries the new avatar as a "picture" file part, with the other profile fields as string
    * parts.
    */
   @Multipart
   @POST("/user/update")
   void updateUserAvatar(@Part("picture") TypedFile picture, @PartMap Map<String, String> params, ShotsApiCallback<UserUpdateResponse> callback);

   @FormUrlEncoded
   @POST("/friends/addrbook")
   void uploadAddressBook(@FieldMap Map<String, String> params, ShotsApiCallback<AddressBookUploadResponse> callback);

   @FormUrlEncoded
   @POST("/media/link/upload")
   void uploadLink(@FieldMap Map<String, String> params, ShotsApiCallback<UploadLinkResponse> callback);

   /**
    * Sends one "photoFile" part. uploadVideo reuses that part name for its still image.
    */
   @Multipart
   @POST("/media/upload/photo")
   void uploadPhoto(@Part("photoFile") TypedFile photoFile, @PartMap Map<String, String> params, ShotsApiCallback<PhotoUploadResponse> callback);

   /**
    * Sends the video as "videoFile" and an image as "photoFile", and both file parts go in the
    * same request.
    */
   @Multipart
   @POST("/media/upload/video")
   void uploadVideo(@Part("videoFile") TypedFile videoFile, @Part("photoFile") TypedFile photoFile, @PartMap Map<String, String> params,
         ShotsApiCallback<PhotoUploadResponse> callback);

   /**
    * /user/check answers with UserVerifyCheckResponse rather than the generic server response.
    */
   @FormUrlEncoded
   @POST("/user/check")
   void verifyUser(@FieldMap Map<String, String> params, ShotsApiCallback<UserVerifyCheckResponse> callback);

   @FormUrlEncoded
   @POST("/user/number/verify")
   void verifyUserNumber(@FieldMap Map<String, String> params, ShotsApiCallback<ShotsServerResponse> callback);
}
