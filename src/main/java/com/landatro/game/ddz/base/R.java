package com.landatro.game.ddz.base;

public final class R {
    public static final class attr {
        public static final int innerBackgroundColor=0x7f010000;
        public static final int innerPadding=0x7f010012;
        public static final int innerProgressColor=0x7f010011;
        public static final int outerColor=0x7f010013;
        public static final int outerSize=0x7f010014;
        public static final int progressNormalColor=0x7f010001;
        public static final int progressNormalSize=0x7f010002;
        public static final int progressNormalWidth=0x7f010003;
        public static final int progressReachColor=0x7f010004;
        public static final int progressReachSize=0x7f010005;
        public static final int progressReachWidth=0x7f010006;
        public static final int progressStartArc=0x7f01000f;
        public static final int progressStyle=0x7f010010;
        public static final int progressTextColor=0x7f010007;
        public static final int progressTextOffset=0x7f010008;
        public static final int progressTextPosition=0x7f010016;
        public static final int progressTextPrefix=0x7f010009;
        public static final int progressTextSize=0x7f01000a;
        public static final int progressTextSkewX=0x7f01000b;
        public static final int progressTextSuffix=0x7f01000c;
        public static final int progressTextVisible=0x7f01000d;
        public static final int radius=0x7f01000e;
        public static final int reachCapRound=0x7f010015;
        };
    public static final class color {
        public static final int colorAccent=0x7f060000;
        public static final int colorPrimary=0x7f060001;
        public static final int colorPrimaryDark=0x7f060002;
    };
    public static final class drawable {
        public static final int barcode_flashlight_selector=0x7f020000;
        public static final int close=0x7f020001;
        public static final int ic_launcher=0x7f02000f;
        public static final int icon=0x7f020010;
        public static final int icon_weixin=0x7f020011;
        public static final int launcher=0x7f020012;
        public static final int progress1=0x7f020016;
        public static final int progress2=0x7f020017;
        public static final int progress_bg=0x7f020018;
        public static final int qrcode_back_selector=0x7f020019;
    };
    public static final class id {
        public static final int BOTTOM=0x7f080003;
        public static final int CENTER=0x7f080004;
        public static final int FillInner=0x7f080000;
        public static final int FillInnerArc=0x7f080001;
        public static final int Normal=0x7f080002;
        public static final int TOP=0x7f080005;
        public static final int btn_album=0x7f08000b;
        public static final int btn_back=0x7f080009;
        public static final int cb_capture_flash=0x7f08000c;
        public static final int cv_capture=0x7f080008;
        public static final int iv_result=0x7f08000f;
        public static final int layout_capture=0x7f08000a;
        public static final int progress=0x7f080017;
        public static final int progress_number=0x7f080019;
        public static final int progress_percent=0x7f080018;
        public static final int root=0x7f08000d;
        public static final int root_layout=0x7f080006;
        public static final int sv_preview=0x7f080007;
        public static final int textView=0x7f08000e;
        public static final int tv_result=0x7f080010;
        public static final int webView=0x7f080011;
    };
    public static final class layout {
        public static final int activity_capture=0x7f040000;
        public static final int activity_launcher=0x7f040001;
        public static final int activity_main=0x7f040002;
        public static final int browser=0x7f040003;
        public static final int main=0x7f040004;
        public static final int progressdialog=0x7f040007;
    };
    public static final class mipmap {
        public static final int barcode_torch_disable=0x7f030000;
        public static final int barcode_torch_off=0x7f030001;
        public static final int barcode_torch_on=0x7f030002;
        public static final int ic_back=0x7f030003;
        public static final int ic_back_w=0x7f030004;
        public static final int ic_launcher=0x7f030005;
        public static final int qrcode_scan_frame=0x7f030006;
        public static final int qrcode_scan_scaner=0x7f030007;
    };
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int capture_album=0x7f070001;
        public static final int capture_back=0x7f070002;
        public static final int capture_camera_failed=0x7f070003;
        public static final int capture_decode_failed=0x7f070004;
        public static final int capture_decode_result_copy=0x7f070005;
        public static final int capture_decode_result_copy_hint=0x7f070006;
        public static final int capture_decode_result_open=0x7f070007;
        public static final int capture_decode_result_title=0x7f070008;
        public static final int capture_flash=0x7f070009;
        public static final int capture_hint=0x7f07000a;
        public static final int capture_title=0x7f07000b;
        public static final int cv_cancel=0x7f07000c;
        public static final int cv_download_fault=0x7f07000d;
        public static final int cv_new_title=0x7f07000e;
        public static final int cv_no_new_title=0x7f07000f;
        public static final int cv_ok=0x7f070010;
        public static final int cv_progress_dialog_title=0x7f070011;
        public static final int cv_task_canceled=0x7f070012;
        public static final int cv_upgrade_title=0x7f070013;
        public static final int session_timeout=0x7f070014;
    };
    public static final class styleable {
        public static final int[] CircleProgressView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010004,
            0x7f010005, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
            0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
            0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015
        };
        public static final int CircleProgressView_innerBackgroundColor = 0;
        public static final int CircleProgressView_innerPadding = 16;
        public static final int CircleProgressView_innerProgressColor = 15;
        public static final int CircleProgressView_outerColor = 17;
        public static final int CircleProgressView_outerSize = 18;
        public static final int CircleProgressView_progressNormalColor = 1;
        public static final int CircleProgressView_progressNormalSize = 2;
        public static final int CircleProgressView_progressReachColor = 3;
        public static final int CircleProgressView_progressReachSize = 4;
        public static final int CircleProgressView_progressStartArc = 13;
        public static final int CircleProgressView_progressStyle = 14;
        public static final int CircleProgressView_progressTextColor = 5;
        public static final int CircleProgressView_progressTextOffset = 6;
        public static final int CircleProgressView_progressTextPrefix = 7;
        public static final int CircleProgressView_progressTextSize = 8;
        public static final int CircleProgressView_progressTextSkewX = 9;
        public static final int CircleProgressView_progressTextSuffix = 10;
        public static final int CircleProgressView_progressTextVisible = 11;
        public static final int CircleProgressView_radius = 12;
        public static final int CircleProgressView_reachCapRound = 19;
        public static final int[] HorizontalProgressView = {
            0x7f010001, 0x7f010002, 0x7f010004, 0x7f010005,
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f010016
        };
        public static final int HorizontalProgressView_progressNormalColor = 0;
        public static final int HorizontalProgressView_progressNormalSize = 1;
        public static final int HorizontalProgressView_progressReachColor = 2;
        public static final int HorizontalProgressView_progressReachSize = 3;
        public static final int HorizontalProgressView_progressTextColor = 4;
        public static final int HorizontalProgressView_progressTextOffset = 5;
        public static final int HorizontalProgressView_progressTextPosition = 11;
        public static final int HorizontalProgressView_progressTextPrefix = 6;
        public static final int HorizontalProgressView_progressTextSize = 7;
        public static final int HorizontalProgressView_progressTextSkewX = 8;
        public static final int HorizontalProgressView_progressTextSuffix = 9;
        public static final int HorizontalProgressView_progressTextVisible = 10;
    };
}
