package com.melrodex.shots.signup;

/**
 * Wraps updateBadges on the held activity as a Runnable.
 */
final class CreateAccountResetTask
    implements Runnable
{

    private CreateAccountActivity_ activity;

    CreateAccountResetTask(CreateAccountActivity_ createaccountactivity_)
    {
        activity = createaccountactivity_;
    }

    @Override
    public final void run()
    {
        CreateAccountActivity_.callSuperUpdateBadges(activity);
    }
}
