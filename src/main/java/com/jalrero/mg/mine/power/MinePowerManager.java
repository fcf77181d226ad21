/*
 * Builds the menu items for the "mine" page from the logged-in user's flags, using a lazily
 * created singleton. getMenuItems picks the agent menu or the customer menu. Each build clears and
 * refills a list owned by the singleton and returns that same list, so a later call changes lists
 * returned earlier. Each MineMenuItem pairs an icon, a string resource and a third int argument.
 */
package com.jalrero.mg.mine.power;

import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.ApiUserInfoBean;
import com.jalrero.mg.nets.bean.LoggedInUser;

import java.util.ArrayList;
import java.util.List;

public class MinePowerManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MinePowerManager instance;
    private List<MineMenuItem> customerItems = new ArrayList<>();
    private List<MineMenuItem> agentItems = new ArrayList<>();

    /*客户的菜单*/
    private List<MineMenuItem> buildCustomerMenu(){

        // Reads the static user info from LoggedInUser. When it is missing, the menu falls back to
        // the address and collection entries.
        ApiUserInfoBean userInfo = LoggedInUser.userInfoBean;

        if (userInfo != null){

            //是否显示客服菜单
            if (userInfo.getData().getIs_show_customer() == 1) {
                // The online-service entry is added after address and collection only when
                // is_show_customer equals 1. Every branch clears the list first, so it never grows
                // across calls.
                customerItems.clear();
                customerItems.add(new MineMenuItem(R.mipmap.ic_power_address, R.string.mine_power_address_manager, 1));
                customerItems.add(new MineMenuItem(R.mipmap.ic_power_collect,R.string.mine_power_collect, 13));
                customerItems.add(new MineMenuItem(R.drawable.ic_online_service,R.string.mine_power_online_service, 2));
            }else{
                customerItems.clear();
                customerItems.add(new MineMenuItem(R.mipmap.ic_power_address, R.string.mine_power_address_manager, 1));
                customerItems.add(new MineMenuItem(R.mipmap.ic_power_collect,R.string.mine_power_collect, 13));
            }

        }else{
            customerItems.clear();
            customerItems.add(new MineMenuItem(R.mipmap.ic_power_address, R.string.mine_power_address_manager, 1));
            customerItems.add(new MineMenuItem(R.mipmap.ic_power_collect,R.string.mine_power_collect, 13));
        }
        return customerItems;
    }

    /*营业账户的菜单*/
    private List<MineMenuItem> buildAgentMenu(){

        // Clearing first stops repeated calls from duplicating entries in the shared list.
        agentItems.clear();

        // List order follows the checks. With is_shop_privilege 1, the four shop entries lead,
        // followed by address and collection, then earnings and QR code, then the store and client
        // entries, with payer last. Earnings and QR code also appear for area admins. Example: an
        // area admin without shop privilege gets address, collection, earnings, QR code and payer.
        // A user with neither flag gets address, collection and payer.
        if (MegouApplication.getUserInfo().is_shop_privilege == 1) {
            //是否开启商铺管理权限
            agentItems.add(new MineMenuItem(R.mipmap.ic_power_client_order,R.string.mine_power_client_order, 6));
            agentItems.add(new MineMenuItem(R.mipmap.ic_power_goods_manager,R.string.mine_power_goods_manager, 7));
            agentItems.add(new MineMenuItem(R.mipmap.ic_agent_type_mannager,R.string.mine_power_type_mannager, 8));
            agentItems.add(new MineMenuItem(R.mipmap.ic_power_store_edt,R.string.mine_power_shop_edit, 9));
        }

        agentItems.add(new MineMenuItem(R.mipmap.ic_power_address, R.string.mine_power_address_manager, 1));

        agentItems.add(new MineMenuItem(R.mipmap.ic_power_collect,R.string.mine_power_collect, 13));

        //如果是开启商铺 或 管理区域的权限
        if (MegouApplication.getUserInfo().is_shop_privilege == 1 || MegouApplication.getUserInfo().isIs_area_admin()) {
            //是否开启财务管理权限
            agentItems.add(new MineMenuItem(R.mipmap.ic_power_earnings,R.string.mine_power_income_manager, 12));

            //是否开启推广二维码
            agentItems.add(new MineMenuItem(R.mipmap.ic_power_qrcode,R.string.mine_power_shop_qrcode, 10));
        }

        if(MegouApplication.getUserInfo().is_shop_privilege == 1) {
            //是否开启我的商铺管理权限
            agentItems.add(new MineMenuItem(R.mipmap.ic_power_mine_store, R.string.mine_power_mine_store, 14));
        }

        if(MegouApplication.getUserInfo().is_shop_privilege == 1) {
            //是否开启客户管理权限
            agentItems.add(new MineMenuItem(R.mipmap.ic_power_client_manager,R.string.mine_power_client_manager, 5));
        }

        agentItems.add(new MineMenuItem(R.mipmap.ic_mine_payer, R.string.mine_power_payer_manager, 16));
        return agentItems;
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check under the lock stops two threads from each creating one.
     */
    private static MinePowerManager getInstance(){
        if (instance == null){
            synchronized (MinePowerManager.class){
                if (instance == null ){
                    instance = new MinePowerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Both menus are rebuilt on every call from the current user data.
     */
    public static List<MineMenuItem> getMenuItems(boolean isAgent){
        if (isAgent){
            return MinePowerManager.getInstance().buildAgentMenu();
        }else {
            return MinePowerManager.getInstance().buildCustomerMenu();
        }
    }

}
