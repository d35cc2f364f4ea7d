package com.landatro.android.util;

import android.view.View;
import android.widget.RatingBar;

public class RatingBarUtil {

	/**
	 *    holder类 设置 控件星星的等级
	 *
	 * @param holder
	 *          holder类
	 * @param rattingbarId
	 *          rattingbar的id
	 * @param rating
	 *          星星的等级值
	 */
	public static void setRating(Object holder, int rattingbarId, float rating) {
		View view =ViewUtil.findViewById(holder,rattingbarId);

		// A missing view or a view that is not a RatingBar is skipped without error, so a wrong id
		// does nothing.
		if(view!=null&&view instanceof  RatingBar){
			RatingBar rattingBar=(RatingBar)view;
			rattingBar.setRating(rating);
		}
	}
}
