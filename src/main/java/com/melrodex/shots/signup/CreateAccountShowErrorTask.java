package com.melrodex.shots.signup;

/**
 * Wraps refreshBottomMenu on the held activity as a Runnable.
 */
final class CreateAccountShowErrorTask
    implements Runnable
{

    private CreateAccountActivity_ activity;

    CreateAccountShowErrorTask(CreateAccountActivity_ createaccountactivity_)
    {
        activity = createaccountactivity_;
    }

    @Override
    public final void run()
    {
        CreateAccountActivity_.callSuperRefreshBottomMenu(activity);
    }
}
