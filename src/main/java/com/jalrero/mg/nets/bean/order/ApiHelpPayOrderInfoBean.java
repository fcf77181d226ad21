/*
 * Holds a payment order reply. data carries pay_over_time, QR code text, a URL path, an amount and
 * the goods list. Each Goods holds an image path, name, amount, count and a sku attribute map. All
 * fields are public and read directly, with no accessors.
 */
package com.jalrero.mg.nets.bean.order;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;
import java.util.Map;

public class ApiHelpPayOrderInfoBean extends ApiBeanAbstact {

    /**
     * data : {"pay_over_time":1570094057,"pfa_qrcode_base64":"iVBORw0KGgoAAAANSUhEUgAAAOQAAADkCAYAAACIV4iNAAAGA0lEQVR42u3WsQ0AIRDEQEQDhFdELUTWAl0DP5Pd4DIbP8gPAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAGABADDYATDYATD4M0C03a2cpvsJ+AAAAABJRU5ErkJggg==","pfa_url":"/myapi/loopayment/comefrom/<app-id>/out_trade_no/order86165872667336704","amount":1000,"goods":[{"img":"/uploads/20190905/d9e41dc624c9baa8653e3196dd34da19.jpg","name":"cesplit","amount":1000,"num":1,"sku":{"color":"黑色","size":"M"}}]}
     * error : 0
     */

    public ApiData data;


    /**
     * ApiData and Goods are inner classes, not static ones, so building one by hand needs an
     * enclosing instance, as in bean.new ApiData().
     */
    public class ApiData {
        /**
         * pay_over_time : 1570094057
         * pfa_qrcode_base64 : iVBORw0KGgoAAAANSUhEUgAAAOQAAADkCAYAAACIV4iNAAAGA0lEQVR42u3WsQ0AIRDEQEQDhFdELUTWAl0DP5Pd4DIbP8gPAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAGABADDYATD4M0C03a2cpvsJ+AAAAABJRU5ErkJggg==
         * pfa_url : /myapi/loopayment/comefrom/<app-id>/out_trade_no/order86165872667336704
         * amount : 1000
         * goods : [{"img":"/uploads/20190905/d9e41dc624c9baa8653e3196dd34da19.jpg","name":"cesplit","amount":1000,"num":1,"sku":{"color":"黑色","size":"M"}}]
         */

        public int pay_over_time;
        /**
         * Held as raw base64 text; it has to be decoded before it can be used as bytes.
         */
        public String pfa_qrcode_base64;
        public String pfa_url;
        /**
         * A String, even though the sample shows the number 1000, so numeric use needs parsing.
         */
        public String amount;
        public List<Goods> goods;

    }

    public class Goods {

        public String img;
        public String name;
        public String amount;
        public int num;
        /**
         * Maps attribute names to values, such as color and size in the sample. It is null until
         * set.
         */
        public Map<String, String> sku;
    }
}
