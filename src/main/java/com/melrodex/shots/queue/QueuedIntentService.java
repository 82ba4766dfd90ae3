package com.melrodex.shots.queue;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.melrodex.shots.data.CurrentUserRepository;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Service that runs every started intent in order on a single named worker thread.
 * Intents whose action is not a login action only run while a user is logged in.
 */
public abstract class QueuedIntentService extends IntentService {
    // Actions handled without the logged-in check
    public static final Set<String> loginActions = new LoginActionSet();
    public CurrentUserRepository session;
    private final Executor executor;

    protected QueuedIntentService(String name) {
        super(name);
        // One worker thread; every queued intent runs on it, never on the main thread.
        executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(this, name));
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Intents without an action, and null intents, take the gated path. Both paths share one
        // single-thread executor, so all intents run in arrival order.
        if (intent != null && intent.getAction() != null && loginActions.contains(intent.getAction())) {
            executor.execute(new ServiceIntentTask(this, intent));
        } else {
            executor.execute(new AuthGatedTask(this, intent));
        }
        // The system will not restart the service after a kill to redeliver intents.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    protected abstract void onHandleIntent(final Intent intent);
}
