package com.melrodex.shots.signup;

/**
 * Wraps showBottomMenu on the held activity as a Runnable.
 */
final class CreateAccountRetryTask
    implements Runnable
{

    private CreateAccountActivity_ activity;

    CreateAccountRetryTask(CreateAccountActivity_ createaccountactivity_)
    {
        activity = createaccountactivity_;
    }

    @Override
    public final void run()
    {
        CreateAccountActivity_.callSuperShowBottomMenu(activity);
    }
}
