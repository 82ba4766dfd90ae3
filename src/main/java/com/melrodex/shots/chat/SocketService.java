/*
 * Bound Android service that owns the chat socket and bridges it to the event bus.
 * SocketSendEvents from the bus become JSON SocketCommands (chat, typing, read) sent through the
 * WebSocketClient. A ConnectThread starts the connection, and SocketServiceCallback keeps the
 * connected, connecting and retryCount fields up to date as the socket opens, closes and delivers
 * pushes. Shutdown raises retryCount past the reconnect limit before closing, so the disconnect
 * that follows is not retried.
 */
package com.melrodex.shots.chat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melrodex.shots.AppPreferences;
import com.melrodex.shots.RadarPrefs;
import com.melrodex.shots.api.data.repo.greendao.MessageDb;
import com.melrodex.shots.apiModels.SocketCommand;
import com.melrodex.shots.data.BadgeStore;
import com.melrodex.shots.data.MessageRepository;
import com.melrodex.shots.events.SocketSendEvent;

import de.greenrobot.event.EventBus;

import java.util.Random;

public class SocketService extends Service {
	private final IBinder binder = new LocalBinder(this);

	/**
	 * Set by ShotsSocketService_ before super.onCreate, like the other dependency fields below.
	 */
	WebSocketClient socketClient;

	MessageRepository messageRepo;

	BadgeStore badgeRepo;

	RadarPrefs authStore;

	AppPreferences timelineProvider;

	EventBus eventBus = EventBus.getDefault();
	/**
	 * Counts reconnect attempts since the last open; onDisconnected reconnects only while it is at
	 * most 5.
	 */
	int retryCount;
	public boolean connected = false;
	/**
	 * connected and connecting are written by socket callbacks and read in connectIfNeeded to
	 * avoid starting a second connection.
	 */
	public boolean connecting = false;
	private Thread connectThread;


	public SocketService() {
		Random random = new Random();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		eventBus.register(this);
	}

	/**
	 * Start the connection process to web push if there's valid auth
	 */
	public final void connectIfNeeded() {

		// Without a stored token there is nothing to authenticate with, so no connection is
		// attempted and the service is marked disconnected.
		if (TextUtils.isEmpty(authStore.getRadarToken()
				.get())) {
			connected = false;
			return;
		}

		// Skips starting another ConnectThread once a thread has flagged the service as connecting
		// or the socket is connected.
		if (!connected && !connecting) {
			connectThread = new ConnectThread(this);
			if (connectThread != null) {
				connectThread.start();
			}
		}
	}

	/**
	 * Builds an events command with command id 1; status 1 maps to typing, 2 to stoptyping, and
	 * any other value leaves args.event unset.
	 */
	private void sendTypingEvent(int status, long sender, long receipient, long threadId) {
		// Create event
		SocketCommand.Command command = new SocketCommand.Command();
		command.name = "events";
		command.command_id = "1";

		// Add the args
		SocketCommand.CommandArgs args = new SocketCommand.CommandArgs();
		args.sender = String.valueOf(sender);
		args.recipient = String.valueOf(receipient);
		args.thread_id = String.valueOf(threadId);

		if (status == 1) {
			args.event = "typing";
		} else if (status == 2) {
			args.event = "stoptyping";
		}

		command.args = args;
		SocketCommand socketCommand = new SocketCommand(command);
		sendCommand(socketCommand);

	}

	/**
	 * Serialises the command with the shared Gson instance; the client drops the text unless its
	 * state is 2.
	 */
	private void sendCommand(Object command) {
		String gsonString = gson.toJson(command);
		socketClient.send(gsonString);
	}

	/**
	 * The callback refreshes the thread if the repository reports the save as unhandled, and then
	 * posts MessagesUpdatedEvent.
	 */
	void saveMessage(MessageDb message, long threadUpdated, int messagesUnread, boolean clearOldThread) {
		long senderId = message.getParticipantId();
		// MessageSyncCallback receives getThreadId() as its thread id.
		long threadId = message.getThreadId();
		messageRepo.saveMessageAndUpdateThread(message, threadUpdated,
				messagesUnread, clearOldThread, new MessageSyncCallback(this, threadId, senderId));
	}

	static final Gson gson = new Gson();

	/**
	 * Shutdown the service, called internally or stopping the service.
	 */
	private void shutdown() {
		// 6 is above the limit of 5 checked in SocketServiceCallback.onDisconnected, so the close
		// below ends in SocketFailedEvent instead of a reconnect.
		retryCount = 6;

		if (socketClient != null) {
			socketClient.close();
		}
	}

	@Override
	public void onDestroy() {
		shutdown();
		connected = false;
		eventBus.unregister(this);

		super.onDestroy();
	}

	/**
	 * Opcode 0 sends the chat message whose id is carried in size; opcode 1 sends a typing or read
	 * event chosen by flags; other opcodes are ignored.
	 */
	public void onEvent(SocketSendEvent event) {

		switch (event.opcode) {

			// Send a chat message
			case 0: {
				long messageId = event.size;

				MessageDb messageObj = messageRepo.getMessage(messageId);

				if (messageObj == null) {
					break;
				}

				String textMessage = messageObj.getMessage();

				if (TextUtils.isEmpty(textMessage)) {
					// Null or empty text passes only with a positive resource id, and null text is
					// then turned into an empty string before it is sent.
					if (messageObj.getResourceId() != null && messageObj.getResourceId() > 0) {
						// a message with an attached post is sent with empty text
						messageObj.setMessage("");
					} else {
						break;
					}
				}

				// Not connected: start connecting instead of sending
				if (!connected) {
					connectIfNeeded();
					break;
				}

				// Create event
				SocketCommand.Command command = new SocketCommand.Command();
				// The local message id is used as the command id; SocketServiceCallback parses it
				// back from command_response to remove this local copy when the server's version
				// arrives.
				command.command_id = String.valueOf(messageId);
				command.name = "chat";

				// Add the args
				SocketCommand.CommandArgs args = new SocketCommand.CommandArgs();
				args.sender = String.valueOf(messageObj.getSenderId());
				args.recipient = String.valueOf(messageObj.getParticipantId());
				args.message = messageObj.getMessage();

				// post_id is set under the same positive-resource-id rule as the empty-text case
				// above.
				if ((messageObj.getResourceId() != null) && (messageObj.getResourceId() > 0)) {
					args.post_id = String.valueOf(messageObj.getResourceId());
				}
				command.args = args;

				SocketCommand socketCommand = new SocketCommand(command);
				sendCommand(socketCommand);

			}
				break;

			// typing status
			case 1: {
				// Flags 1 and 2 pass requestId as the sender, sentAt as the recipient and
				// receivedAt as the thread id; flag 3 sends a read receipt; any other flag sends
				// nothing.
				switch (event.flags) {

					// starts typing
					case 1:

						sendTypingEvent(event.flags, event.requestId, event.sentAt,
								event.receivedAt);
						break;

					// stopped typing
					case 2:

						sendTypingEvent(event.flags, event.requestId, event.sentAt,
								event.receivedAt);
						break;

					case 3:

						// The fields are mapped differently for a read receipt: receivedAt is the
						// thread, size is the message and sentAt is the sender, who becomes the
						// recipient.
						long threadId = event.receivedAt;
						long messageID = event.size;
						long sender = event.sentAt;

						// Create event
						SocketCommand.Command command = new SocketCommand.Command();
						command.command_id = "2";
						command.name = "events";

						// Add the args
						SocketCommand.CommandArgs args = new SocketCommand.CommandArgs();
						args.message_id = String.valueOf(messageID);
						args.thread_id = String.valueOf(threadId);
						args.event = "read";
						args.recipient = String.valueOf(sender);

						command.args = args;
						SocketCommand socketCommand = new SocketCommand(command);
						sendCommand(socketCommand);
						break;

				}
			}

				break;
		}
	}

	/**
	 * Stop the socket connection
	 */
	public final void stopSocket() {
		// Closes the socket with reconnects disabled while the service itself keeps running.
		shutdown();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
