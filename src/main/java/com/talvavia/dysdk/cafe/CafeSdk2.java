/*
 * Wraps the Glink cafe SDK: init starts it with the client credentials and cafe ID, turns off the
 * transparent background and the widget shown on unload, and registers listeners for SDK start and
 * stop, banner clicks, joining, posting, commenting and voting. The other public methods open,
 * stop or query the SDK screen for an activity. Every public method throws NullPointerException on
 * a null activity before calling Glink, and all listeners only log through printMsg.
 */
package com.talvavia.dysdk.cafe;

import android.app.Activity;

import com.naver.glink.android.sdk.Glink;
import com.talvavia.dysdk.common.utils.LogHelper;

public final class CafeSdk2 {
	/**
	 * 初始化SDK
	 */
	public void init(Activity activity, String clientId, String clientSecret, int cafeId) {
		if (activity == null) throw new NullPointerException("activity is null");

		// 初始化SDK
		Glink.init(activity, clientId, clientSecret, cafeId);

		// 不使用透明背景
		Glink.setTransparentable(activity, false);

		// 不显示widget
		Glink.showWidgetWhenUnloadSdk(activity, false);


		// 设置SDK开始的回调
		Glink.setOnSdkStartedListener(new Glink.OnSdkStartedListener() {
			@Override
			public void onSdkStarted() {
				printMsg("SDK 开始");
			}
		});


		// 设置SDK结束的回调
		Glink.setOnSdkStoppedListener(new Glink.OnSdkStoppedListener() {
			@Override
			public void onSdkStopped() {
				printMsg("SDK 结束");
			}
		});

		// 当点击banner时回调
		Glink.setOnClickAppSchemeBannerListener(new Glink.OnClickAppSchemeBannerListener() {
			@Override
			public void onClickAppSchemeBanner(String scheme) {
				printMsg(scheme);
			}
		});


		// 当加入咖啡厅的时候回调
		Glink.setOnJoinedListener(new Glink.OnJoinedListener() {
			@Override
			public void onJoined() {
				printMsg("加入了咖啡厅");
			}
		});


		// 发表帖子的回调
		Glink.setOnPostedArticleListener(new Glink.OnPostedArticleListener() {
			@Override
			public void onPostedArticle(int articleId, int boardId, int state) {
				printMsg("发表帖子成功");
			}
		});


		// 当留言的时候回调
		Glink.setOnPostedCommentListener(new Glink.OnPostedCommentListener() {
			@Override
			public void onPostedComment(int articleId) {
				printMsg("留言成功");
			}
		});


		// 投票完毕的回调
		Glink.setOnVotedListener(new Glink.OnVotedListener() {
			@Override
			public void onVoted(int articleId) {
				printMsg("投票完毕");
			}
		});
	}

	/**
	 * 显示SDK的界面
	 */
	public void showSdkUI(Activity activity) {
		if (activity == null) throw new NullPointerException("activity is null");

		Glink.startHome(activity);
	}


	/**
	 * 结束SDK的界面
	 */
	public void stopSdkUI(Activity activity) {
		if (activity == null) throw new NullPointerException("activity is null");

		Glink.stop(activity);
	}


	/**
	 * SDK的界面是否正在显示
	 */
	public boolean isShowSdkUI(Activity activity) {
		if (activity == null) throw new NullPointerException("activity is null");

		return Glink.isShowGlink(activity);
	}


	/**
	 * Logs through LogHelper.e with the simple class name, CafeSdk2, as the tag.
	 */
	private void printMsg(String msg) {
		LogHelper.e(this.getClass().getSimpleName(), msg);
	}
}
