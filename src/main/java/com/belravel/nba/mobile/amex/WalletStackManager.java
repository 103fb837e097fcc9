/*
 * Tracks the wallet's open activities in one static stack shared by every caller in the process,
 * plus a separately stored root reference. Activities push themselves with addActivity, and the
 * pop helpers remove them from the top, usually finishing each one. popToRoot stops at the stored
 * root, and replaceRootActivity builds on it to swap the root for a new one. The setSecondIntent
 * and replaceTopActivity variants leave this stack alone: they delegate the pop to
 * NavigationManager and then start the given intent.
 */
package com.belravel.nba.mobile.amex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.activity.NavigationManager;

import java.util.Stack;

/**
 * Wallet Stack Manager
 * Manage the activity stack
 */
public class WalletStackManager
{
	private static Stack <Activity> activityStack = new Stack<Activity>();
	private  static Activity rootActivity;
	
	/**
	 * Methods for modifying/accessing the stack
	 */
	
	public static void popActivity()
	{
		popActivity(true);
	}
	
	/**
	 * Passing false only removes the entry, leaving the activity alive; replaceRootActivity relies
	 * on this so the old root survives until the new one is started.
	 */
	public static void popActivity(boolean finish)
	{
		if (!activityStack.isEmpty()) 
		{
			Activity a = activityStack.pop();
			if (finish)
				a.finish();
		}
	}
	
	public static void removeActivity(Activity activity)
	{
		if(activityStack.contains(activity))
		{
			activityStack.remove(activity);
		}
	}
	
	public static void setRootActivity(Activity a)
	{
		rootActivity = a;
	}
	
	/*
	 * Start a new root activity, remove the old one
	 */
	public static void replaceRootActivity(Context parent, Intent intent)
	{
		// Clears everything above the root, takes the root off the stack without finishing it, and
		// starts the new activity. The old root is finished only after that, so some activity is
		// running while the new one launches.
		popToRoot();
		Activity old_root = rootActivity;
		popActivity(false);
		parent.startActivity(intent);
		//finish the old root
		old_root.finish();
	}
	
	public static void exit()
	{
		
		while (!activityStack.isEmpty()) 
		{
			Activity a = activityStack.pop();
			a.finish();
		}
	}
	
	/**
	 * Only the top entry is ever compared with the stored root, so if the root is not on the
	 * stack, every entry gets popped and finished.
	 */
	public static void popToRoot() 
	{
		while (!activityStack.isEmpty()) 
		{
			//peek instead pop
			Activity a = activityStack.peek();
			//if we reach the root activity, stop
			if (a.equals(rootActivity))
				break;
			//else keep popping
			a = activityStack.pop();
			a.finish();
		}
	}
	
	public static void popToSecondActivity() 
	{
		// With five entries, this pops and finishes the top three, leaving the bottom two.
		while (activityStack.size() > 2)
		{
			popActivity();
		}
		
	}

	public static void setSecondIntent(Context parent, Intent intent) 
	{
		NavigationManager.popToRoot();
		parent.startActivity(intent);
	}
	
	public static void setSecondIntent(Context parent, Intent intent, boolean suppressTransition) 
	{
		NavigationManager.popToRoot();
		parent.startActivity(intent);
		// Turning off the animation only works after startActivity and on an Activity; for other
		// contexts the default transition plays.
		if (suppressTransition && parent instanceof Activity) {
			((Activity) parent).overridePendingTransition(0, 0);
		}
	}
	
	public static void replaceTopActivity(Context parent, Intent intent) 
	{
		// Unlike the two-argument setSecondIntent, this default turns the transition off.
		replaceTopActivity(parent, intent, true);
	}
	
	public static void replaceTopActivity(Context parent, Intent intent, boolean suppressTransition) 
	{
		NavigationManager.popActivity();
		parent.startActivity(intent);
		if (suppressTransition && parent instanceof Activity) {
			((Activity) parent).overridePendingTransition(0, 0);
		}
	}
	
	public static void addActivity(Activity activity)
	{
		activityStack.push(activity);
	}
	
	public static Activity getRootActivity()
	{
		return rootActivity;
	}
	
	public static boolean isRootActivity(Activity a)
	{
		// Ignores the stored root field: this is true only when exactly one activity is on the
		// stack and it equals a.
		return activityStack.size() == 1 && activityStack.peek().equals(a);
	}
	
	public static int getStackCount()
	{
		return activityStack.size();
	}

}
