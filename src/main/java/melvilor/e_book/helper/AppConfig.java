/*
 * Holds the server endpoints the app calls, each built by appending a path to one base URL. The
 * base is read once from the catalogue.url system property when the class is initialised, with the
 * built-in address as the fallback. Every constant is computed at that moment, so setting the
 * property afterwards changes none of them. Fragments pass these constants to their HTTP requests
 * and also put URL_START in front of image paths returned by the server.
 */
package melvilor.e_book.helper;

public class AppConfig {
    // Base url of the catalogue server; the system property catalogue.url points it elsewhere
    public static final String URL_START = System.getProperty("catalogue.url", "https://catalogue-server.example/e_catalogue/");
    /**
     * Paths are appended with no separator, so URL_START must end with a slash, as the default
     * does; an overriding property value needs the trailing slash too.
     */
    public static final String URL_GET_MODEL = URL_START + "getData/get_model.php";
    public static final String URL_GET_PRODUCT = URL_START + "getData/get_product.php";

    /**
     * Each product family has a *_detail.php endpoint for one product's details, followed by
     * endpoints that list the products of each series; BIHDetailsFragment posts a product
     * parameter to this one.
     */
    public static final String URL_GET_BIH_PRODUCT = URL_START + "product/bih/get_bih_detail.php";
    public static final String URL_PRODUCT_PRO = URL_START + "product/bih/get_pro.php";
    public static final String URL_PRODUCT_INOX = URL_START + "product/bih/get_inox.php";
    public static final String URL_PRODUCT_FLEXI = URL_START + "product/bih/get_flexi.php";
    public static final String URL_PRODUCT_CLASSIC_HOB = URL_START + "product/bih/get_classic.php";
    public static final String URL_PRODUCT_DT = URL_START + "product/bih/get_dt.php";

    public static final String URL_GET_BII_PRODUCT = URL_START + "product/bii/get_bii_detail.php";
    public static final String URL_PRODUCT_INDUCTION = URL_START + "product/bii/get_induction.php";

    public static final String URL_GET_CR_PRODUCT = URL_START + "product/cr/get_cr_detail.php";
    public static final String URL_CR = URL_START + "product/cr/get_cooking.php";

    public static final String URL_GET_WD_PRODUCT = URL_START + "product/wd/get_wd_detail.php";
    public static final String URL_WD = URL_START + "product/wd/get_warmer.php";

    public static final String URL_GET_KH_PRODUCT = URL_START + "product/kh/get_kh_detail.php";
    public static final String URL_PRODUCT_BAFFLE = URL_START + "product/kh/get_baffle.php";
    public static final String URL_PRODUCT_EDS3 = URL_START + "product/kh/get_eds3.php";
    public static final String URL_PRODUCT_FILTERLESS = URL_START + "product/kh/get_filterless.php";
    public static final String URL_PRODUCT_HILIFE = URL_START + "product/kh/get_hilife.php";
    public static final String URL_PRODUCT_ISMART = URL_START + "product/kh/get_ismart.php";
    public static final String URL_PRODUCT_VERTICAL = URL_START + "product/kh/get_vertical.php";

    /**
     * The cooktop family has one detail endpoint followed by six series-list endpoints.
     */
    public static final String URL_GET_CT_PRODUCT = URL_START + "product/ct/get_ct_detail.php";

    public static final String URL_VETRO_CT = URL_START + "product/ct/get_vetro_ct.php";
    public static final String URL_PATIO_CT = URL_START + "product/ct/get_patio_ct.php";
    public static final String URL_INOX_CT = URL_START + "product/ct/get_inox_ct.php";
    public static final String URL_TOP_KNOB_CT = URL_START + "product/ct/get_top_knob_ct.php";
    public static final String URL_SLIMLINE_CT = URL_START + "product/ct/get_slimline_ct.php";
    public static final String URL_DT_CT = URL_START + "product/ct/get_dt_ct.php";

    public static final String URL_GET_BB_PRODUCT = URL_START + "product/bb/get_bb_detail.php";
    public static final String URL_PRODUCT_BARBEQUE = URL_START + "product/bb/get_barbeque.php";

    public static final String URL_GET_BO_PRODUCT = URL_START + "product/oven/get_oven_detail.php";
    public static final String URL_OVEN = URL_START + "product/oven/get_oven.php";
    public static final String URL_MICROWAVE = URL_START + "product/oven/get_microwave.php";
    public static final String URL_COMBO = URL_START + "product/oven/get_combo.php";

    public static final String URL_GET_BF_PRODUCT = URL_START + "product/bf/get_bf_detail.php";
    public static final String URL_PRODUCT_FRYER = URL_START + "product/bf/get_fryer.php";

    /**
     * The wine-cooler detail endpoint is under product/wc/, as are URL_FS_WC here and URL_BI_WC,
     * which sits among the dishwasher constants below.
     */
    public static final String URL_WC_PRODUCT = URL_START + "product/wc/get_wc_detail.php";

    public static final String URL_FS_WC = URL_START + "product/wc/get_winecooler_free.php";

    public static final String URL_GET_DW_PRODUCT = URL_START + "product/dw/get_dw_detail.php";

    public static final String URL_BI_DW = URL_START + "product/dw/get_dishwasher.php";
    public static final String URL_BI_WC = URL_START + "product/wc/get_winecooler.php";
    public static final String URL_FS_DW = URL_START + "product/dw/get_dishwasher_free.php";
    public static final String URL_ENQUIRY = URL_START + "add/enquiry.php";


}
