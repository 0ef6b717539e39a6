/*
 * Process-wide registry of three mid stores keyed 1, 2 and 4. p checks them in that order and
 * returns the first record whose mid h.c accepts, or else a new c. a(String) takes that record,
 * sets the new mid, fills a and b where h.b rejects them, stamps the current time and writes the
 * record to every store.
 */
package com.tencent.a.a.a.a;

import android.content.Context;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class g
{
  /**
   * Created on the first E call; later calls ignore their context.
   */
  private static g V = null;
  private Map<Integer, f> U = null;
  private int b = 0;
  private Context c = null;

  public static synchronized g E(Context ctx)
  {
    if (V == null) {
      V = new g(ctx);
    }
    return V;
  }

  private g(Context ctx) {
    if (Boolean.FALSE) {
      System.out.println(AntilazyLoad.class);
    }
    // Only this field holds the application context; the stores receive ctx as passed.
    this.c = ctx.getApplicationContext();
    this.U = new HashMap<>(3);
    this.U.put(Integer.valueOf(1), new e(ctx));
    this.U.put(Integer.valueOf(2), new b(ctx));
    this.U.put(Integer.valueOf(4), new d(ctx));
  }

  public final c p()
  {
    List<Integer> priority = new ArrayList<>(Arrays.asList(new Integer[] { Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(4) })); //获取mid的优先级

    return b(priority); //按优先级取第一个有效的mid信息
  }

  private c b(List<Integer> priorityList)
  {
    c info;
    // An empty list gives a default record without reading any store.
    if (0 >= priorityList.size())
    {
      info = new c();
    } else {
      for (Integer each : priorityList) {
        f store = this.U.get(each);
        if (store != null) {
          info = store.o();
          if ((info != null) && (h.c(info.a())))
          {
            return info;
          }
        }
      }
      info = new c();
    }
    return info;
  }

  public final void a(String newMid)
  {
    c info = p();
    String mid = newMid;
    info.c = mid;

    if (!h.b(info.a)) {
      info.a = h.a(this.c);
    }

    if (!h.b(info.b)) {
      info.b = h.b(this.c);
    }
    // Time in milliseconds since the epoch.
    info.T = System.currentTimeMillis();

    // Iterates in HashMap order, so the order of writes across stores is not guaranteed.
    for (Map.Entry<Integer, f> entry : this.U.entrySet()) //保存到各个存储里面
      entry.getValue().a(info);
  }
}
