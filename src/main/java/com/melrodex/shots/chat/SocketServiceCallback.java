/*
 * Socket listener that turns each server push into repository updates and bus events, and drives
 * the service's reconnect logic. onMessage parses the JSON into a SocketItemPush and acts only on
 * the first non-null part, in the order message_item, event, command_response,
 * deleted_message_item, counters. onConnected and onDisconnected keep the service's connected,
 * connecting and retryCount fields in step, reconnecting with a new callback up to a limit and
 * then posting SocketFailedEvent.
 */
package com.melrodex.shots.chat;

import android.text.TextUtils;

import com.melrodex.shots.apiModels.BadgeCount;
import com.melrodex.shots.apiModels.CommandResponse;
import com.melrodex.shots.apiModels.DeletedMessagePush;
import com.melrodex.shots.apiModels.EventItem;
import com.melrodex.shots.apiModels.MessageItem;
import com.melrodex.shots.apiModels.SocketItemPush;
import com.melrodex.shots.api.data.repo.greendao.MessageDb;
import com.melrodex.shots.apiEvent.BadgeCountUpdatedEvent;
import com.melrodex.shots.events.SingleMessageReceivedEvent;
import com.melrodex.shots.events.SocketFailedEvent;
import com.melrodex.shots.events.SocketReceiveEvent;

final class SocketServiceCallback implements SocketCallback {
	private SocketService service;

	SocketServiceCallback(SocketService service) {
		this.service = service;
	}

	@Override
	public final void onMessage(String socketMessage) {
		// Any received message shows that the link is up, so the flags are set here as well as in
		// onConnected.
		service.connected = true;
		service.connecting = false;

		// Handle incoming push messages
		SocketItemPush push = service.gson.fromJson(socketMessage, SocketItemPush.class);

		if (push.message_item != null) {
			MessageDb messageObj = push.message_item.getMessageDb();

			if (messageObj != null) {
				// Incoming messages pass the server's unread count and keep the old thread, since
				// clearOldThread is false.
				service.saveMessage(messageObj, push.message_item.thread_updated,
						push.message_item.messages_unread, false);
				service.eventBus.post(new SingleMessageReceivedEvent(messageObj.getThreadId(),
						messageObj.getParticipantId(), messageObj.getMessageId()));
			}

		} else if (push.event != null) {
			EventItem event = push.event;
			String sEvent = event.name;

			if (!TextUtils.isEmpty(sEvent)) {

				// Typing notices are only forwarded through the bus; other event names update the
				// stored read or delivery state.
				if (sEvent.equals("typing") || sEvent.equals("stoptyping")) {
					service.eventBus.post(new SocketReceiveEvent(event));
				} else {
					long messageId = event.message_id;
					long threadId = event.thread_id;
					long ts = event.ts;
					long sender = event.sender;

					MessageSyncCallback callback = new MessageSyncCallback(service, threadId, sender);

					// read and delivered act on one message, while thread_read and
					// thread_delivered act on the whole thread; unknown names are ignored.
					if (sEvent.equals("read")) {
						service.messageRepo.updateMessageRead(messageId, ts, callback);
					} else if (sEvent.equals("delivered")) {
						service.messageRepo.updateMessageDelivered(messageId, ts, callback);
					} else if (sEvent.equals("thread_read")) {
						service.messageRepo.markThreadReadAsync(threadId, ts, callback);
					} else if (sEvent.equals("thread_delivered")) {
						service.messageRepo.updateThreadDelivered(threadId, ts, callback);
					}
				}
			}

		} else if (push.command_response != null) {
			CommandResponse command_response = push.command_response;

			// A response that is unsuccessful or carries no data posts SocketFailedEvent.
			if (command_response.isSuccess() && command_response.data != null) {
				MessageItem item = command_response.data.message_item;

				if (item != null) {
					long threadId = item.thread_id;
					// The participant id is passed as the second argument of saveKeyboards.
					long lastIndex = item.participant_id;

					service.messageRepo.saveKeyboards(threadId, lastIndex,
							command_response.data.keyboard);

					// The command id echoes the local message id sent by SocketService, and a
					// missing or non-numeric id gives 0. Example: command id "42" looks up message
					// 42, which is removed and then replaced by the server's copy.
					long outgoingId = 0L;
					String commandId = command_response.command_id;

					if (!TextUtils.isEmpty(commandId)) {

						try {
							outgoingId = Long.parseLong(command_response.command_id);
						} catch (Exception ignored) {
							outgoingId = 0L;
						}

					}

					MessageDb messageObj = service.messageRepo.getMessage(outgoingId);

					if (messageObj != null) {
						// get rid of old message where needed

						service.messageRepo.removeMessage(messageObj);
					}

					messageObj = item.getMessageDb();

					if (messageObj != null) {
						// Confirmed outgoing messages are saved with 0 unread and clearOldThread
						// set to true.
						service.saveMessage(messageObj, item.thread_updated, 0, true);
					}
				}
			} else {
				service.eventBus.post(new SocketFailedEvent());
			}

		} else if (push.deleted_message_item != null) {
			DeletedMessagePush deletedItem = push.deleted_message_item;

			long threadId = deletedItem.thread_id;
			long messageId = deletedItem.message_id;
			int messageCount = deletedItem.messages_unread;

			// Ids of 0 or less and Long.MAX_VALUE are skipped.
			if (messageId > 0L && messageId < 9223372036854775807L) {
				service.messageRepo.deleteMessage(messageId, messageCount,
						new MessageSyncCallback(service, threadId, 0L));
				service.eventBus.post(new SingleMessageReceivedEvent(threadId, 0L, messageId));
			}

		} else if (push.counters != null) {
			BadgeCount countData = push.counters;
			service.badgeRepo.updateBadges(countData.getBadgeDbs());
			service.eventBus.post(new BadgeCountUpdatedEvent());

			// The latest timeline resource id is stored only when the counters push also carries a
			// timeline resource.
			if (push.timeline != null && push.timeline.resource != null) {
				service.timelineProvider.getLastTimelineResourceId().put(push.timeline.resource.id);
			}
		}
	}

	@Override
	public final void onConnected() {
		service.connected = true;
		service.connecting = false;
		// A successful open restores the full retry budget.
		service.retryCount = 0;
	}

	@Override
	public final void onDisconnected() {
		service.connected = false;
		service.connecting = false;

		// Example: starting from 0, each disconnect seen with retryCount 0 through 5 raises it by
		// one and reconnects, so six reconnects happen before the seventh disconnect posts
		// SocketFailedEvent; after shutdown sets 6, the next disconnect posts SocketFailedEvent at
		// once.
		if (service.retryCount <= 5) {
			service.retryCount = service.retryCount + 1;
			// connecting is set before the asynchronous connect, so connectIfNeeded does not start
			// another ConnectThread meanwhile.
			service.connecting = true;
			service.socketClient.connect(new SocketServiceCallback(service));
		} else {
			service.eventBus.post(new SocketFailedEvent());
		}
	}
}
