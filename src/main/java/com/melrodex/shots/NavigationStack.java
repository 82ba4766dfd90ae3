/*
 * Keeps one back stack of Screen objects per tab, plus a flat history list in which
 * updateScreenState finds screens by their extra long. selectTab, push, pop and navigate change
 * the current tab's stack and then report through the NavigationListener: onScreenChanged with the
 * new top and currentTab, onScreenRemoved with a removed screen's extra long, and onStackEmpty
 * when pop has nothing to remove. currentTab is shared by all of them and is set before notifying.
 */
package com.melrodex.shots;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.melrodex.shots.events.ResetScrollPosition;
import com.melrodex.shots.model.TimeLineId;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Keeps a history Stack of Screen objects for every tab, size = 1 means the tab is at its first screen
 */
public final class NavigationStack {
    /**
     * Maps each tab index 0 to 4 to itself; selectTab reads it as the type of the root screen it
     * creates, and navigate turns a screen type back into a tab.
     */
    private static final SparseIntArray tabIndexMap = new SparseIntArray();

    private int currentTab;
    //history stacks
    private Stack homeStack = new Stack();
    private Stack chatsStack = new Stack();
    private Stack discoverStack = new Stack();
    private Stack profileStack = new Stack();
    private Stack rootStack = new Stack();

    private NavigationListener listener;

    private List<Screen> history = new ArrayList<>();

    static {
        tabIndexMap.put(0, 0);
        tabIndexMap.put(1, 1);
        tabIndexMap.put(2, 2);
        tabIndexMap.put(3, 3);
        tabIndexMap.put(4, 4);
    }

    public NavigationStack(NavigationListener listener) {
        this.listener = listener;
        // No screen exists until selectTab or navigate adds a root; pop reads stack.get(0), so it
        // needs at least one screen.
        currentTab = 1;
    }

    /**
     * Reselecting the current tab at its root only posts ResetScrollPosition for types 1 and 2.
     * Otherwise an empty tab gets a new root and a reselected deeper tab is popped to its root,
     * then the top is shown. For example, tab 2 holding root, A, B and selected again reports B,
     * then A, then onScreenChanged(root, 2).
     */
    public final void selectTab(int tabIndex) {
        final Stack stack = stackForTab(tabIndex);
        int id = tabIndexMap.get(tabIndex);
        final Screen screen = new Screen(id, 0L);
        if (stack != null) {
            if (currentTab == tabIndex && stack.size() == 1) {
                switch (((Screen) stack.peek()).type) {
                    case 1:
                        EventBus.getDefault().post(new ResetScrollPosition(TimeLineId.Type.Home));
                        break;
                    case 2:
                        EventBus.getDefault().post(new ResetScrollPosition(TimeLineId.Type.Chats));
                        break;
                }
            } else {
                if (currentTab == tabIndex || stack.size() == 0) {
                    if (stack.size() == 0) {
                        history.add(screen);
                        stack.add(screen);
                    } else {
                        while (stack.size() > 1) {
                            Screen popped = (Screen) stack.pop();
                            if (listener != null) {
                                listener.onScreenRemoved(popped.getExtraLong());
                            }
                        }
                    }
                }
                currentTab = tabIndex;

                showTop(stack);
            }
        } else {
            currentTab = tabIndex;
        }
    }

    private void showTop(Stack stack) {
        if (stack != null) {
            final Screen current = (Screen) stack.peek();
            if (current != null) {
                notifyListener(current);
            }
        }
    }

    public final void push(Screen screen) {
        Stack stack = stackForTab(currentTab);
        if (stack != null) {
            if (stack.size() > 0) {
                Screen current = (Screen) stack.peek();
                // A screen equal to the top is dropped silently: same type plus the same nonzero
                // entityId or the same non-empty name. Two type 6 screens with entityId 42
                // collapse, while two with entityId 0 and empty names are both kept.
                if (current != null && current.type == screen.type) {
                    if (current.entityId != 0 && current.entityId == screen.entityId
                            || !TextUtils.isEmpty(current.name) && !TextUtils.isEmpty(screen.name) && current.name.equals(screen.name)) {
                        return;
                    }
                }
            }
            history.add(screen);
            stack.add(screen);

            notifyListener(screen);
        }
    }

    /**
     * Only the first history match gets the args; no match changes nothing.
     */
    public final void updateScreenState(long extra, Bundle args) {
        Screen screen = null;

        for (Screen item : history) {
            if (item != null && item.getExtraLong() == extra) {
                screen = item;
                break;
            }
        }

        if (screen != null) {
            screen.setArgs(args);
        }
    }

    public final void pop() {
        final Stack stack = stackForTab(currentTab);
        if (stack != null) {
            int stackSize = stack.size();
            // A type 0 bottom screen is not counted, so [type 0, A] reports onStackEmpty while
            // [type 0, A, B] pops B and shows A.
            if (((Screen) stack.get(0)).type == 0) {
                stackSize -= 1;
            }
            if (stackSize <= 1) {
                if (listener != null) {
                    listener.onStackEmpty();
                }
            } else {
                final Screen popped = (Screen) stack.pop();
                notifyListener((Screen) stack.peek());
                listener.onScreenRemoved(popped.getExtraLong());

                long popped_stack_id = popped.getExtraLong();

                // Removes every history entry with the popped extra long, so updateScreenState no
                // longer finds it.
                Iterator<Screen> iter = history.iterator();
                while (iter.hasNext()) {
                    Screen item = iter.next();
                    if (item != null && item.getExtraLong() == popped_stack_id) {
                        iter.remove();
                    }
                }

            }
        }
    }

    /**
     * A null owner selects tab 1. Otherwise the owner's tab is rebuilt as owner then optional
     * recipients, and its former screens are cleared without onScreenRemoved.
     */
    public final void navigate(Screen owner, Screen recipients) {
        if (owner == null) {
            selectTab(1);
        } else {
            int ownerIndex = tabIndexMap.indexOfKey(owner.type);
            int ownerTabIndex = tabIndexMap.keyAt(ownerIndex);

            Stack stack = stackForTab(ownerTabIndex);
            if (stack != null) {
                stack.removeAllElements();
                stack.add(owner);
                history.add(owner);
                if (recipients != null) {
                    stack.add(recipients);
                    history.add(recipients);
                }
                currentTab = ownerTabIndex;
                showTop(stack);
            }
        }
    }

    /**
     * Unknown indices fall back to the home stack, so this never returns null.
     */
    private Stack stackForTab(int tabIndex) {
        switch (tabIndex) {
            case 0:
                return rootStack;
            case 1:
                return homeStack;
            case 2:
                return chatsStack;
            case 3:
                return discoverStack;
            case 4:
                return profileStack;
        }
        return homeStack;
    }

    private void notifyListener(Screen current) {
        if (listener != null) {
            listener.onScreenChanged(current, currentTab);
        }
    }
}
