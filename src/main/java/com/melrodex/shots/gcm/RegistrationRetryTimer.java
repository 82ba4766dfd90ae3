package com.melrodex.shots.gcm;

import android.os.CountDownTimer;

/**
 * Таймер для повторной регистрации в GoogleCloudMassagingService
 * (если в первый раз регистрация не удалась)
 */
final class RegistrationRetryTimer extends CountDownTimer {

    private GcmRegistrar owner;

    RegistrationRetryTimer(GcmRegistrar owner, long millisInFuture, long countDownInterval) {
        // Always counts down 90 seconds with 1-second ticks. The ticks do nothing.
        super(90*1000, 1000);
        this.owner = owner;
    }

    @Override
    public final void onTick(long millisUntilFinished) {

    }

    /**
     * Each expiry calls register() again, which may start this timer once more.
     */
    @Override
    public final void onFinish() {
        owner.register();
    }
}
