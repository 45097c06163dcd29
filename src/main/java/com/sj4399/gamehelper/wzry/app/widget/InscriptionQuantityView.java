/*
 * A minus, number and plus stepper built from an inflated layout. Minus lowers the quantity by one
 * but never below zero. Plus raises it by one only while the table entry for the current color is
 * not 0. Both report the old value, the new value and the direction to the listener and refresh
 * the label. setColorData has to run before plus is tapped, and setCurrentQuantity changes the
 * value without any callback.
 */
package com.sj4399.gamehelper.wzry.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj4399.gamehelper.wzry.R;

import java.util.Hashtable;

public class InscriptionQuantityView extends RelativeLayout {
  private static final int MAX_QUANTITY = 10;

  /**
   * Lower bound enforced by the minus handler.
   */
  private static final int MIN_QUANTITY = 0;

  private FrameLayout mMinusBtn;

  private FrameLayout mPlusBtn;

  private int quantity = 0;

  private TextView mNumberTextView;

  private OnQuantityChangeListener listener;

  /**
   * Keyed by color; the plus handler reads only the entry for currentColor and checks it against
   * 0, so the table needs an entry for that key.
   */
  private Hashtable<Integer, Integer> maxSizeTable;

  private int currentColor;

  public InscriptionQuantityView(Context context) {
    this(context, null);
  }

  public InscriptionQuantityView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViewiew(context);
  }

  /**
   * 设置符文的颜色和符文最大值集合
   *
   * @param currentColor
   * @param maxSizeTable
   */
  public void setColorData(int currentColor, Hashtable<Integer, Integer> maxSizeTable) {
    this.currentColor = currentColor;
    this.maxSizeTable = maxSizeTable;
  }

  /**
   * 初始化view
   *
   * @param context
   */
  private void initViewiew(Context context) {
    //填充布局
    inflate(context, R.layout.wzry_layout_inscription_quantity, this);
    //减号
    mMinusBtn = (FrameLayout) findViewById(R.id.flayout_quantity_view_minus);
    //加号
    mPlusBtn = (FrameLayout) findViewById(R.id.flayout_quantity_view_plus);
    //数字显示
    mNumberTextView = (TextView) findViewById(R.id.text_quantity_view_number);
    //设置数字值
    setNumberText(quantity);
    //减号按钮点击
    mMinusBtn.setOnClickListener(onMinusBtnClickListener);
    //加号按钮点击
    mPlusBtn.setOnClickListener(onPlusBtnClickListener);
  }


  /**
   * 减号按钮点击事件
   */
  private View.OnClickListener onMinusBtnClickListener = new View.OnClickListener() {
    // Example: at 1 a tap gives 0 and reports (1, 0, false); at 0 the tap does nothing and fires
    // no callback. The listener runs before the label is refreshed.
    @Override
    public void onClick(View view) {

      //当前数量
      int oldQuantity = quantity;

      //如果大于最小值，则进行减法计算
      if (quantity > MIN_QUANTITY) {
        //每次减少1
        quantity -= 1;
        //不低于最小值
        if (quantity <= MIN_QUANTITY) {
          quantity = MIN_QUANTITY;
        }
        //进行事件回调
        if (listener != null) {
          listener.onQuantityChanged(oldQuantity, quantity, false);
        }
        //设置控件上数字的变化
        setNumberText(quantity);
      }
    }
  };

  /**
   * 加号按钮点击事件
   */
  private View.OnClickListener onPlusBtnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {


      //上一次的值
      int oldQuantity = quantity;

      // A value of 0 for the current color blocks the increase; any other value allows it, with no
      // upper bound checked here. Example: 2 becomes 3 and reports (2, 3, true).
      if (maxSizeTable.get(currentColor) != 0) {
        quantity += 1;
        // Unlike minus, the label is refreshed before the listener is called.
        setNumberText(quantity);
        //如果不为空，则进行回调
        if (listener != null) {
          listener.onQuantityChanged(oldQuantity, quantity, true);
        }
      }


    }
  };

  /**
   * 设置事件回调
   *
   * @param listener
   */
  public void setOnQuantityChangeListener(OnQuantityChangeListener listener) {
    this.listener = listener;
  }


  /**
   * 加号或减号的点击回调
   */
  public interface OnQuantityChangeListener {
    void onQuantityChanged(int oldQuantity, int newQuantity, boolean isIncrease);
  }

  /**
   * 给控件上的数字赋值
   *
   * @param number
   */
  public void setNumberText(int number) {
    // Changes only the label; the quantity field the buttons work from stays as it was.
    mNumberTextView.setText(String.valueOf(number));
  }

  /**
   * <p>同步设置符文数量</p>
   */
  public synchronized void setCurrentQuantity(int quantity) {
    // Replaces both the field and the label, without notifying the listener.
    this.quantity = quantity;
    setNumberText(quantity);
  }
}
