/*
 * Singleton that sets the order of the 1v1 booking screens and holds the values they collect. A
 * produce method builds tempClazz from the default step order in clazz plus the finish screen,
 * sets the static index to 0 and returns the first screen. getActivityClass then moves index
 * forward one step per call, and bpmBack moves it back. reset clears the path and params but keeps
 * the instance. destroy also unregisters from EventBus and drops the instance, so the next
 * getInstance creates a new one. A RoleChangeMSG with a null role triggers reset.
 */
package com.pelvovex.app.ui.business.bpm_1v1;

import com.pelvovex.app.message.RoleChangeMSG;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 购课的bmp一(编排的控制)
 */
public class YK1v1BpmController {

    //编排的流程（顺序）
    private List<Class> clazz;
    //最后经过编排的路径
    private List<Class> tempClazz;

    private static YK1v1BpmController instance;

    private YK1v1BpmParams params;
    //当前在编排路径中的位置，-1 表示未开始
    public static int index = -1;


    //构造方法
    private YK1v1BpmController() {
        // Registration lets the role-change handler below run reset; destroy unregisters.
        EventBus.getDefault().register(this);

        params = new YK1v1BpmParams();

        clazz = new ArrayList<>();
        //默认排列(地址，时间，课程，教练)
        clazz.add(YKOneToOnePickAddressActivity.class);
        clazz.add(YKOneToOnePickTimeActivity.class);
        clazz.add(YKOneToOnePickCourseActivity.class);
        clazz.add(YKOneToOnePickCoachActivity.class);
    }

    //单例
    public static YK1v1BpmController getInstance() {
        // Creates the controller on first use; the constructor registers it with EventBus and
        // fills the default order.
        if (instance == null) {
            synchronized (YK1v1BpmController.class) {
                if (instance == null) {
                    instance = new YK1v1BpmController();
                }
            }
        }
        return instance;
    }

    @Subscribe
    public void onEventMainThread(RoleChangeMSG msg) {
        if (msg.getRole() == null) {
            reset();
        }
    }
    //初始化重置的数据
    private void initData() {
        //重置流程
        index = 0;

        // A new list on each produce call, so an earlier path is replaced rather than added to.
        tempClazz = new ArrayList<>();
    }
    //编排
    private void initBpm(int index) {
        //选择好制定的那一个开始
        tempClazz.add(clazz.get(index));

        //将其他的那几个添加进去（除了手动点击的哪一个）
        for (int i = 0; i < clazz.size(); i++) {
            if (index != i) {
                tempClazz.add(clazz.get(i));
            }
        }
        tempClazz.add(YK1V1FinishActivity.class);
    }

    //生产新的路径,初始化后的行为(user)
    public Class produceNewBpmAndReturnActivity(int index) {
        //1初始化数据
        initData();
        //2进行编排
        initBpm(index);
        //3获取结果
        return tempClazz.get(this.index);
    }
     //生产新的路径，不包含指定的那一步
    public Class produceNewBpmWithoutAndReturnActivity(int index) {
        //1初始化数据
        initData();
        //2进行编排
        initBpmWithoutStart(index);
        //3获取结果
        return tempClazz.get(this.index);
    }

    //获得下一个Activity  每次调用这个方法都是会执行的会++
    public Class getActivityClass() {
        // Pre-increment moves index first and then returns the screen at the new position, so from
        // 0 the first call returns entry 1.
        return tempClazz.get(++index);
    }

    public YK1v1BpmParams getParams() {
        // Makes a new empty object if params was set to null, so callers never receive null.
        if (params == null) {
            params = new YK1v1BpmParams();
        }
        return params;
    }

    public void setParams(YK1v1BpmParams params) {
        this.params = params;
    }

    //返回上一个，编排路径要--
    public void bpmBack() {
        index--;
    }

    public void destroy() {
        EventBus.getDefault().unregister(this);

        index = -1;

        if (clazz != null) clazz.clear();
        clazz = null;

        if (tempClazz != null) tempClazz.clear();
        tempClazz = null;

        params = null;
        instance = null;
    }

    //重排：清空编排路径并重置参数
    public void reset() {
        // Leaves no path, so getActivityClass must not be called until a produce method has run
        // again.
        index = -1;
        if (tempClazz != null) tempClazz.clear();
        tempClazz = null;
        params = new YK1v1BpmParams();
    }
   //编排
    private void initBpmWithoutStart(int position) {
        // The given step is left out entirely. For example, position 2 gives address, time, coach,
        // finish, and index 0 returns the address screen.
        for (int i = 0; i < clazz.size(); i++) {
            if (position != i) {//不等于指定的那个
                tempClazz.add(clazz.get(i));
            }
        }
        tempClazz.add(YK1V1FinishActivity.class);
    }
}
