package com.tencent.gdt;

public final class R {
    public static final class attr {
        public static final int innerBackgroundColor = 2130771968;
        public static final int innerPadding = 2130771986;
        public static final int innerProgressColor = 2130771985;
        public static final int outerColor = 2130771987;
        public static final int outerSize = 2130771988;
        public static final int progressNormalColor = 2130771969;
        public static final int progressNormalSize = 2130771970;
        public static final int progressNormalWidth = 2130771971;
        public static final int progressReachColor = 2130771972;
        public static final int progressReachSize = 2130771973;
        public static final int progressReachWidth = 2130771974;
        public static final int progressStartArc = 2130771983;
        public static final int progressStyle = 2130771984;
        public static final int progressTextColor = 2130771975;
        public static final int progressTextOffset = 2130771976;
        public static final int progressTextPosition = 2130771990;
        public static final int progressTextPrefix = 2130771977;
        public static final int progressTextSize = 2130771978;
        public static final int progressTextSkewX = 2130771979;
        public static final int progressTextSuffix = 2130771980;
        public static final int progressTextVisible = 2130771981;
        public static final int radius = 2130771982;
        public static final int reachCapRound = 2130771989;
    }

    public static final class drawable {
        public static final int close = 2130837505;
        public static final int gdt_ic_back = 2130837506;
        public static final int gdt_ic_browse = 2130837507;
        public static final int gdt_ic_download = 2130837508;
        public static final int gdt_ic_enter_fullscreen = 2130837509;
        public static final int gdt_ic_exit_fullscreen = 2130837510;
        public static final int gdt_ic_pause = 2130837511;
        public static final int gdt_ic_play = 2130837512;
        public static final int gdt_ic_progress_thumb_normal = 2130837513;
        public static final int gdt_ic_replay = 2130837514;
        public static final int gdt_ic_seekbar_background = 2130837515;
        public static final int gdt_ic_seekbar_progress = 2130837516;
        public static final int gdt_ic_volume_off = 2130837517;
        public static final int gdt_ic_volume_on = 2130837518;
        public static final int ic_launcher = 2130837519;
        public static final int progress1 = 2130837526;
        public static final int progress2 = 2130837527;
        public static final int progress_bg = 2130837528;
    }

    public static final class id {
        public static final int BOTTOM = 2131230723;
        public static final int CENTER = 2131230724;
        public static final int FillInner = 2131230720;
        public static final int FillInnerArc = 2131230721;
        public static final int Normal = 2131230722;
        public static final int TOP = 2131230725;
        public static final int progress = 2131230743;
        public static final int progress_number = 2131230745;
        public static final int progress_percent = 2131230744;
    }

    public static final class layout {
        public static final int main = 2130968580;
        public static final int progressdialog = 2130968583;
    }

    public static final class string {
        public static final int cv_cancel = 2131165196;
        public static final int cv_download_fault = 2131165197;
        public static final int cv_new_title = 2131165198;
        public static final int cv_no_new_title = 2131165199;
        public static final int cv_ok = 2131165200;
        public static final int cv_progress_dialog_title = 2131165201;
        public static final int cv_task_canceled = 2131165202;
        public static final int cv_upgrade_title = 2131165203;
        public static final int session_timeout = 2131165204;
    }

    public static final class styleable {
        public static final int[] CircleProgressView = new int[]{2130771968, 2130771969, 2130771970, 2130771972, 2130771973, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989};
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
        public static final int[] HorizontalProgressView = new int[]{2130771969, 2130771970, 2130771972, 2130771973, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771990};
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
    }

    public static final class xml {
        public static final int gdt_file_path = 2131034112;
    }
}
