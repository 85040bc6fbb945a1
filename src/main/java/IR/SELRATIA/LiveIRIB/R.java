package IR.SELRATIA.LiveIRIB;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int DarkGray=0x7f040002;
        public static final int DarkRed=0x7f040003;
        public static final int Red=0x7f040006;
        public static final int Transparent=0x7f040007;
        public static final int bg=0x7f040009;
        public static final int black=0x7f040001;
        public static final int label=0x7f04000b;
        public static final int light_Cream=0x7f040005;
        public static final int light_blue=0x7f040000;
        public static final int orange=0x7f040008;
        public static final int white=0x7f040004;
        public static final int yellow=0x7f04000a;
    }
    public static final class drawable {
        public static final int arrow1=0x7f020000;
        public static final int arrow2=0x7f020001;
        public static final int back=0x7f020002;
        public static final int backb=0x7f020003;
        public static final int background=0x7f020004;
        public static final int bg_1=0x7f020005;
        public static final int border=0x7f020006;
        public static final int border2=0x7f020007;
        public static final int bottom=0x7f020008;
        public static final int bottom2=0x7f020009;
        public static final int fav=0x7f02000a;
        public static final int full1=0x7f02000b;
        public static final int hover=0x7f02000c;
        public static final int ic_launcher=0x7f02000d;
        public static final int ic_media_pause=0x7f02000e;
        public static final int ic_media_play=0x7f02000f;
        public static final int info=0x7f020010;
        public static final int info1=0x7f020011;
        public static final int logo=0x7f020012;
        public static final int newd=0x7f020013;
        public static final int newd1=0x7f020014;
        public static final int padding=0x7f020015;
        public static final int play1=0x7f020016;
        public static final int radio=0x7f020017;
        public static final int radio1=0x7f020018;
        public static final int radiopng=0x7f020019;
        public static final int remove1=0x7f02001a;
        public static final int search=0x7f02001b;
        public static final int searchbg=0x7f02001c;
        public static final int splash=0x7f02001d;
        public static final int star=0x7f02001e;
        public static final int star_1=0x7f02001f;
        public static final int stop1=0x7f020020;
        public static final int title=0x7f020021;
        public static final int title_selected=0x7f020022;
        public static final int top=0x7f020023;
        public static final int tv=0x7f020024;
        public static final int tv1=0x7f020025;
        public static final int video=0x7f020026;
        public static final int video1=0x7f020027;
    }
    public static final class id {
        public static final int Bottom=0x7f07003f;
        public static final int CategoryTitle=0x7f070017;
        public static final int ChannelName=0x7f070004;
        public static final int EPGName=0x7f070006;
        public static final int EPGTime=0x7f070005;
        public static final int ImageBTN=0x7f070010;
        public static final int ImageRemove=0x7f07000e;
        public static final int LL_Bottm=0x7f07002a;
        public static final int LL_Button=0x7f070027;
        public static final int PageName=0x7f07002e;
        public static final int PlayLayout=0x7f07003c;
        public static final int RadioImage=0x7f070025;
        public static final int Resultlayout=0x7f070039;
        public static final int TypeName=0x7f07003a;
        public static final int Top=0x7f07003e;
        public static final int Video=0x7f070013;
        public static final int bt_Left=0x7f070029;
        public static final int bt_Right=0x7f070028;
        public static final int bt_Star=0x7f070023;
        public static final int bt_back=0x7f070011;
        public static final int bt_channels=0x7f070033;
        public static final int bt_epgs=0x7f070032;
        public static final int buttonlayout=0x7f070038;
        public static final int channelphoto=0x7f070003;
        public static final int container=0x7f070036;
        public static final int data_layout=0x7f07003d;
        public static final int edt_Search=0x7f070031;
        public static final int epgsearchView=0x7f070035;
        public static final int et_Description=0x7f07002c;
        public static final int et_epg=0x7f07002b;
        public static final int favorits=0x7f070014;
        public static final int imgback=0x7f070009;
        public static final int imgsearch=0x7f070030;
        public static final int info=0x7f07001f;
        public static final int linearLayout=0x7f070008;
        public static final int linearLayout2=0x7f07000b;
        public static final int linearLayout3=0x7f07001d;
        public static final int linearLayout4=0x7f07001c;
        public static final int linearLayout5=0x7f07001a;
        public static final int linearLayout6=0x7f070018;
        public static final int listSearch=0x7f070034;
        public static final int list_content=0x7f070001;
        public static final int list_content2=0x7f070007;
        public static final int ln=0x7f070000;
        public static final int ln2=0x7f07000f;
        public static final int loading=0x7f070022;
        public static final int logo=0x7f070015;
        public static final int lst_Channels=0x7f07000d;
        public static final int lst_category=0x7f07000c;
        public static final int mainSpinner1=0x7f070020;
        public static final int news=0x7f07001e;
        public static final int pagename=0x7f07000a;
        public static final int ph=0x7f070002;
        public static final int play=0x7f070026;
        public static final int progressBar=0x7f070021;
        public static final int radio=0x7f07001b;
        public static final int search=0x7f070016;
        public static final int searchlayout=0x7f07002f;
        public static final int stop=0x7f07002d;
        public static final int surface_view=0x7f07003b;
        public static final int titlelayout=0x7f070037;
        public static final int tv=0x7f070019;
        public static final int video_frame=0x7f070024;
        public static final int webView=0x7f070012;
    }
    public static final class layout {
        public static final int categorypage=0x7f030000;
        public static final int categorypagelarge=0x7f030001;
        public static final int categorypagemedium=0x7f030002;
        public static final int categorypagesmall=0x7f030003;
        public static final int channels=0x7f030004;
        public static final int epg=0x7f030005;
        public static final int favcategorypage=0x7f030006;
        public static final int favcategorypagelarge=0x7f030007;
        public static final int favcategorypagemedium=0x7f030008;
        public static final int favcategorypagesmall=0x7f030009;
        public static final int favoritlist=0x7f03000a;
        public static final int favorits=0x7f03000b;
        public static final int info=0x7f03000c;
        public static final int landscape=0x7f03000d;
        public static final int list=0x7f03000e;
        public static final int loading_screen=0x7f03000f;
        public static final int main=0x7f030010;
        public static final int play=0x7f030011;
        public static final int radioplay=0x7f030012;
        public static final int searchlist=0x7f030013;
        public static final int searchpage=0x7f030014;
        public static final int searchs=0x7f030015;
        public static final int tvplay=0x7f030016;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int CustomAlertDialogStyle=0x7f060001;
    }
}
