package com.qq.xgdemo;

public final class R {
    public static final class attr {
        public static final int innerBackgroundColor=0x7f010000;
        public static final int progressNormalColor=0x7f010001;
        public static final int progressNormalSize=0x7f010002;
        public static final int progressNormalWidth=0x7f010003;
        public static final int progressReachColor=0x7f010004;
        public static final int progressReachSize=0x7f010005;
        public static final int progressReachWidth=0x7f010006;
        public static final int progressTextColor=0x7f010007;
        public static final int progressTextOffset=0x7f010008;
        public static final int progressTextPrefix=0x7f010009;
        public static final int progressTextSize=0x7f01000a;
        public static final int progressTextSkewX=0x7f01000b;
        public static final int progressTextSuffix=0x7f01000c;
        public static final int progressTextVisible=0x7f01000d;
        public static final int radius=0x7f01000e;
        public static final int progressStartArc=0x7f01000f;
        public static final int progressStyle=0x7f010010;
        public static final int innerProgressColor=0x7f010011;
        public static final int innerPadding=0x7f010012;
        public static final int outerColor=0x7f010013;
        public static final int outerSize=0x7f010014;
        public static final int reachCapRound=0x7f010015;
        public static final int progressTextPosition=0x7f010016;
    }
    public static final class drawable {
        public static final int close=0x7f020001;
        public static final int ic_launcher=0x7f02000f;
        public static final int progress1=0x7f020016;
        public static final int progress2=0x7f020017;
        public static final int progress_bg=0x7f020018;
    }
    public static final class id {
        public static final int BOTTOM=0x7f080003;
        public static final int CENTER=0x7f080004;
        public static final int FillInner=0x7f080000;
        public static final int FillInnerArc=0x7f080001;
        public static final int Normal=0x7f080002;
        public static final int TOP=0x7f080005;
        public static final int progress=0x7f080017;
        public static final int progress_number=0x7f080019;
        public static final int progress_percent=0x7f080018;
    }
    public static final class layout {
        public static final int main=0x7f040004;
        public static final int progressdialog=0x7f040007;
    }
    public static final class string {
        public static final int cv_cancel=0x7f07000c;
        public static final int cv_download_fault=0x7f07000d;
        public static final int cv_new_title=0x7f07000e;
        public static final int cv_no_new_title=0x7f07000f;
        public static final int cv_ok=0x7f070010;
        public static final int cv_progress_dialog_title=0x7f070011;
        public static final int cv_task_canceled=0x7f070012;
        public static final int cv_upgrade_title=0x7f070013;
        public static final int session_timeout=0x7f070014;
    }
    public static final class styleable {
        /** Attributes that can be used with a CircleProgressView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #CircleProgressView_innerBackgroundColor com.qq.xgdemo:innerBackgroundColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleProgressView_innerPadding com.qq.xgdemo:innerPadding}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleProgressView_innerProgressColor com.qq.xgdemo:innerProgressColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleProgressView_outerColor com.qq.xgdemo:outerColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleProgressView_outerSize com.qq.xgdemo:outerSize}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleProgressView_progressNormalColor com.qq.xgdemo:progressNormalColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleProgressView_progressNormalSize com.qq.xgdemo:progressNormalSize}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleProgressView_progressReachColor com.qq.xgdemo:progressReachColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleProgressView_progressReachSize com.qq.xgdemo:progressReachSize}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleProgressView_progressStartArc com.qq.xgdemo:progressStartArc}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleProgressView_progressStyle com.qq.xgdemo:progressStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleProgressView_progressTextColor com.qq.xgdemo:progressTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleProgressView_progressTextOffset com.qq.xgdemo:progressTextOffset}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleProgressView_progressTextPrefix com.qq.xgdemo:progressTextPrefix}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleProgressView_progressTextSize com.qq.xgdemo:progressTextSize}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleProgressView_progressTextSkewX com.qq.xgdemo:progressTextSkewX}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleProgressView_progressTextSuffix com.qq.xgdemo:progressTextSuffix}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleProgressView_progressTextVisible com.qq.xgdemo:progressTextVisible}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleProgressView_radius com.qq.xgdemo:radius}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleProgressView_reachCapRound com.qq.xgdemo:reachCapRound}</code></td><td></td></tr>
           </table>
           @see #CircleProgressView_innerBackgroundColor
           @see #CircleProgressView_innerPadding
           @see #CircleProgressView_innerProgressColor
           @see #CircleProgressView_outerColor
           @see #CircleProgressView_outerSize
           @see #CircleProgressView_progressNormalColor
           @see #CircleProgressView_progressNormalSize
           @see #CircleProgressView_progressReachColor
           @see #CircleProgressView_progressReachSize
           @see #CircleProgressView_progressStartArc
           @see #CircleProgressView_progressStyle
           @see #CircleProgressView_progressTextColor
           @see #CircleProgressView_progressTextOffset
           @see #CircleProgressView_progressTextPrefix
           @see #CircleProgressView_progressTextSize
           @see #CircleProgressView_progressTextSkewX
           @see #CircleProgressView_progressTextSuffix
           @see #CircleProgressView_progressTextVisible
           @see #CircleProgressView_radius
           @see #CircleProgressView_reachCapRound
         */
        public static final int[] CircleProgressView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010004,
            0x7f010005, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
            0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
            0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015
        };
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#innerBackgroundColor}
          attribute's value can be found in the {@link #CircleProgressView} array.

	 @attr name com.qq.xgdemo:innerBackgroundColor
         */
        public static final int CircleProgressView_innerBackgroundColor=0;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#innerPadding}
          attribute's value can be found in the {@link #CircleProgressView} array.


	 @attr name com.qq.xgdemo:innerPadding
         */
        public static final int CircleProgressView_innerPadding=16;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#innerProgressColor}
          attribute's value can be found in the {@link #CircleProgressView} array.


	 @attr name com.qq.xgdemo:innerProgressColor
         */
        public static final int CircleProgressView_innerProgressColor=15;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#outerColor}
          attribute's value can be found in the {@link #CircleProgressView} array.


	 @attr name com.qq.xgdemo:outerColor
         */
        public static final int CircleProgressView_outerColor=17;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#outerSize}
          attribute's value can be found in the {@link #CircleProgressView} array.


	 @attr name com.qq.xgdemo:outerSize
         */
        public static final int CircleProgressView_outerSize=18;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#progressNormalColor}
          attribute's value can be found in the {@link #CircleProgressView} array.


	 @attr name com.qq.xgdemo:progressNormalColor
         */
        public static final int CircleProgressView_progressNormalColor=1;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#progressNormalSize}
          attribute's value can be found in the {@link #CircleProgressView} array.


	 @attr name com.qq.xgdemo:progressNormalSize
         */
        public static final int CircleProgressView_progressNormalSize=2;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#progressReachColor}
          attribute's value can be found in the {@link #CircleProgressView} array.


	 @attr name com.qq.xgdemo:progressReachColor
         */
        public static final int CircleProgressView_progressReachColor=3;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#progressReachSize}
          attribute's value can be found in the {@link #CircleProgressView} array.


	 @attr name com.qq.xgdemo:progressReachSize
         */
        public static final int CircleProgressView_progressReachSize=4;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#progressStartArc}
          attribute's value can be found in the {@link #CircleProgressView} array.


	 @attr name com.qq.xgdemo:progressStartArc
         */
        public static final int CircleProgressView_progressStartArc=13;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#progressStyle}
          attribute's value can be found in the {@link #CircleProgressView} array.


	 @attr name com.qq.xgdemo:progressStyle
         */
        public static final int CircleProgressView_progressStyle=14;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#progressTextColor}
          attribute's value can be found in the {@link #CircleProgressView} array.


	 @attr name com.qq.xgdemo:progressTextColor
         */
        public static final int CircleProgressView_progressTextColor=5;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#progressTextOffset}
          attribute's value can be found in the {@link #CircleProgressView} array.


	 @attr name com.qq.xgdemo:progressTextOffset
         */
        public static final int CircleProgressView_progressTextOffset=6;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#progressTextPrefix}
          attribute's value can be found in the {@link #CircleProgressView} array.


	 @attr name com.qq.xgdemo:progressTextPrefix
         */
        public static final int CircleProgressView_progressTextPrefix=7;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#progressTextSize}
          attribute's value can be found in the {@link #CircleProgressView} array.


	 @attr name com.qq.xgdemo:progressTextSize
         */
        public static final int CircleProgressView_progressTextSize=8;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#progressTextSkewX}
          attribute's value can be found in the {@link #CircleProgressView} array.


	 @attr name com.qq.xgdemo:progressTextSkewX
         */
        public static final int CircleProgressView_progressTextSkewX=9;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#progressTextSuffix}
          attribute's value can be found in the {@link #CircleProgressView} array.


	 @attr name com.qq.xgdemo:progressTextSuffix
         */
        public static final int CircleProgressView_progressTextSuffix=10;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#progressTextVisible}
          attribute's value can be found in the {@link #CircleProgressView} array.


	 @attr name com.qq.xgdemo:progressTextVisible
         */
        public static final int CircleProgressView_progressTextVisible=11;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#radius}
          attribute's value can be found in the {@link #CircleProgressView} array.


	 @attr name com.qq.xgdemo:radius
         */
        public static final int CircleProgressView_radius=12;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#reachCapRound}
          attribute's value can be found in the {@link #CircleProgressView} array.


	 @attr name com.qq.xgdemo:reachCapRound
         */
        public static final int CircleProgressView_reachCapRound=19;
        /** Attributes that can be used with a HorizontalProgressView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #HorizontalProgressView_progressNormalColor com.qq.xgdemo:progressNormalColor}</code></td><td></td></tr>
           <tr><td><code>{@link #HorizontalProgressView_progressNormalSize com.qq.xgdemo:progressNormalSize}</code></td><td></td></tr>
           <tr><td><code>{@link #HorizontalProgressView_progressReachColor com.qq.xgdemo:progressReachColor}</code></td><td></td></tr>
           <tr><td><code>{@link #HorizontalProgressView_progressReachSize com.qq.xgdemo:progressReachSize}</code></td><td></td></tr>
           <tr><td><code>{@link #HorizontalProgressView_progressTextColor com.qq.xgdemo:progressTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #HorizontalProgressView_progressTextOffset com.qq.xgdemo:progressTextOffset}</code></td><td></td></tr>
           <tr><td><code>{@link #HorizontalProgressView_progressTextPosition com.qq.xgdemo:progressTextPosition}</code></td><td></td></tr>
           <tr><td><code>{@link #HorizontalProgressView_progressTextPrefix com.qq.xgdemo:progressTextPrefix}</code></td><td></td></tr>
           <tr><td><code>{@link #HorizontalProgressView_progressTextSize com.qq.xgdemo:progressTextSize}</code></td><td></td></tr>
           <tr><td><code>{@link #HorizontalProgressView_progressTextSkewX com.qq.xgdemo:progressTextSkewX}</code></td><td></td></tr>
           <tr><td><code>{@link #HorizontalProgressView_progressTextSuffix com.qq.xgdemo:progressTextSuffix}</code></td><td></td></tr>
           <tr><td><code>{@link #HorizontalProgressView_progressTextVisible com.qq.xgdemo:progressTextVisible}</code></td><td></td></tr>
           </table>
           @see #HorizontalProgressView_progressNormalColor
           @see #HorizontalProgressView_progressNormalSize
           @see #HorizontalProgressView_progressReachColor
           @see #HorizontalProgressView_progressReachSize
           @see #HorizontalProgressView_progressTextColor
           @see #HorizontalProgressView_progressTextOffset
           @see #HorizontalProgressView_progressTextPosition
           @see #HorizontalProgressView_progressTextPrefix
           @see #HorizontalProgressView_progressTextSize
           @see #HorizontalProgressView_progressTextSkewX
           @see #HorizontalProgressView_progressTextSuffix
           @see #HorizontalProgressView_progressTextVisible
         */
        public static final int[] HorizontalProgressView={
            0x7f010001, 0x7f010002, 0x7f010004, 0x7f010005,
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f010016
        };
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#progressNormalColor}
          attribute's value can be found in the {@link #HorizontalProgressView} array.


	 @attr name com.qq.xgdemo:progressNormalColor
         */
        public static final int HorizontalProgressView_progressNormalColor=0;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#progressNormalSize}
          attribute's value can be found in the {@link #HorizontalProgressView} array.


	 @attr name com.qq.xgdemo:progressNormalSize
         */
        public static final int HorizontalProgressView_progressNormalSize=1;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#progressReachColor}
          attribute's value can be found in the {@link #HorizontalProgressView} array.


	 @attr name com.qq.xgdemo:progressReachColor
         */
        public static final int HorizontalProgressView_progressReachColor=2;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#progressReachSize}
          attribute's value can be found in the {@link #HorizontalProgressView} array.


	 @attr name com.qq.xgdemo:progressReachSize
         */
        public static final int HorizontalProgressView_progressReachSize=3;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#progressTextColor}
          attribute's value can be found in the {@link #HorizontalProgressView} array.


	 @attr name com.qq.xgdemo:progressTextColor
         */
        public static final int HorizontalProgressView_progressTextColor=4;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#progressTextOffset}
          attribute's value can be found in the {@link #HorizontalProgressView} array.


	 @attr name com.qq.xgdemo:progressTextOffset
         */
        public static final int HorizontalProgressView_progressTextOffset=5;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#progressTextPosition}
          attribute's value can be found in the {@link #HorizontalProgressView} array.


	 @attr name com.qq.xgdemo:progressTextPosition
         */
        public static final int HorizontalProgressView_progressTextPosition=11;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#progressTextPrefix}
          attribute's value can be found in the {@link #HorizontalProgressView} array.


	 @attr name com.qq.xgdemo:progressTextPrefix
         */
        public static final int HorizontalProgressView_progressTextPrefix=6;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#progressTextSize}
          attribute's value can be found in the {@link #HorizontalProgressView} array.


	 @attr name com.qq.xgdemo:progressTextSize
         */
        public static final int HorizontalProgressView_progressTextSize=7;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#progressTextSkewX}
          attribute's value can be found in the {@link #HorizontalProgressView} array.


	 @attr name com.qq.xgdemo:progressTextSkewX
         */
        public static final int HorizontalProgressView_progressTextSkewX=8;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#progressTextSuffix}
          attribute's value can be found in the {@link #HorizontalProgressView} array.


	 @attr name com.qq.xgdemo:progressTextSuffix
         */
        public static final int HorizontalProgressView_progressTextSuffix=9;
        /**
          <p>This symbol is the offset where the {@link com.qq.xgdemo.R.attr#progressTextVisible}
          attribute's value can be found in the {@link #HorizontalProgressView} array.


	 @attr name com.qq.xgdemo:progressTextVisible
         */
        public static final int HorizontalProgressView_progressTextVisible=10;
    }
}
