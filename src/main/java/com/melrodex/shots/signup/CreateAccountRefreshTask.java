package com.melrodex.shots.signup;

/**
 * Wraps hideBottomMenu on the held activity as a Runnable.
 */
final class CreateAccountRefreshTask
    implements Runnable
{

    private CreateAccountActivity_ activity;

    CreateAccountRefreshTask(CreateAccountActivity_ createaccountactivity_)
    {
        activity = createaccountactivity_;
    }

    @Override
    public final void run()
    {
        CreateAccountActivity_.callSuperHideBottomMenu(activity);
    }
}
