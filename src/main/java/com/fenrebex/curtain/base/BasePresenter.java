/*
 * Keeps the attached view only through a weak reference, so it never keeps a view alive. getView
 * returns null before attach, after detach, or once the view is collected, so every caller must
 * check for null.
 */
package com.fenrebex.curtain.base;

import java.lang.ref.WeakReference;

public class BasePresenter <V extends BaseView>{

//引用类变量的时候会产生p层对v层的强引用关系，当Activity内存要被回收的时候，p层中有这个变量就会引用就无法被立即回收
//WeakReference：在不影响对象的回收的前提下，间接地访问一个对象需要WeakReference，也就是生命周期长的类，保持一个短的类的弱引用，以避免造成内存溢出，
// 持有弱引用的对象不会阻止被垃圾收集器回收。
    private WeakReference<V> view;


//    关联到View层
    public void attach(V view){
        this.view = new WeakReference<V>(view);

    }


    public void detach() {
        if (view != null){
            view.clear();//释放弱引用
            view=null;
        }
    }

    //返回view对象
    public V getView(){
        return view!=null?view.get():null;
    }


}
