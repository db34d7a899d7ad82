/*
 * Abstract base for a statistics event. The constructor captures a timestamp in seconds, the
 * session index, app key, channel, version and user fields. A non-null StatSpecifyReportedInfo
 * replaces the key, channel or version wherever k.c accepts its value. b(JSONObject) writes these
 * common fields, then calls the subclass's a(JSONObject) for event-specific ones, and g()
 * serialises the result. The static j is shared by all instances and is refilled only while
 * Util.isMidValid rejects it.
 */
package com.tencent.stat.a;

import android.content.Context;

import com.tencent.mid.util.Util;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatSpecifyReportedInfo;
import com.tencent.stat.av;
import com.tencent.stat.common.a_2;
import com.tencent.stat.common.k;
import com.tencent.stat.common.q;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class e {

   protected static String j = null;
   protected String b = null;
   protected a_2 e = null;
   protected String g = null;
   protected String h = null;
   protected String i = null;
   protected long c;
   protected int f_3;
   protected int d;
   protected boolean k_2 = false;
   protected Context l;
   private StatSpecifyReportedInfo a = null;


   e(Context context, int sessionIndex, StatSpecifyReportedInfo reportedInfo) {
      this.l = context;
      // Seconds, not milliseconds. b emits this value as "ts".
      this.c = System.currentTimeMillis() / 1000L;
      this.d = sessionIndex;
      this.h = StatConfig.getInstallChannel(context);
      this.i = k.j(context);
      this.b = StatConfig.getAppKey(context);
      if(reportedInfo != null) {
         this.a = reportedInfo;
         if(k.c(reportedInfo.getAppKey())) {
            this.b = reportedInfo.getAppKey();
         }

         if(k.c(reportedInfo.getInstallChannel())) {
            this.h = reportedInfo.getInstallChannel();
         }

         if(k.c(reportedInfo.getVersion())) {
            this.i = reportedInfo.getVersion();
         }

         this.k_2 = reportedInfo.isImportant();
      }

      this.g = StatConfig.getCustomUserId(context);
      this.e = av.a(context).b(context);
      // network detector events carry the negated event type as their index
      if(this.a() != f.NETWORK_DETECTOR) {
         this.f_3 = k.s(context);
      } else {
         this.f_3 = -f.NETWORK_DETECTOR.a();
      }

      // fall back to "0" when no valid local mid is available
      if(!Util.isMidValid(j)) {
         j = StatConfig.getLocalMidOnly(context);
         if(!k.c(j)) {
            j = "0";
         }
      }

   }

   public abstract f a();

   public abstract boolean a(JSONObject json) throws JSONException;

   /**
    * Any Throwable, including one from the subclass's a(JSONObject), makes this return false.
    * Fields already written stay in json.
    */
   public boolean b(JSONObject json) {
      boolean result = false;

      try {
         q.a(json, "ky", this.b);
         json.put("et", this.a().a());
         if(this.e != null) {
            json.put("ui", this.e.b());
            q.a(json, "mc", this.e.c());
            int userType = this.e.d();
            json.put("ut", userType);
            if(userType == 0 && k.w(this.l) == 1) {
               json.put("ia", 1);
            }
         }

         q.a(json, "cui", this.g);
         // Session-environment events leave out "av" and "ch". Every other event type carries
         // them.
         if(this.a() != f.SESSION_ENV) {
            q.a(json, "av", this.i);
            q.a(json, "ch", this.h);
         }

         if(this.k_2) {
            json.put("impt", 1);
         }

         q.a(json, "mid", j);
         json.put("idx", this.f_3);
         json.put("si", this.d);
         json.put("ts", this.c);
         json.put("dts", k.a(this.l, false));
         result = this.a(json);
      } catch (Throwable ignored) {
      }

      return result;
   }

   public long c() {
      return this.c;
   }

   public StatSpecifyReportedInfo d() {
      return this.a;
   }

   public Context e() {
      return this.l;
   }

   public boolean f() {
      return this.k_2;
   }

   /**
    * The result of b is ignored here. When b fails partway, the partly filled JSON is still
    * serialised, and "" comes back only if serialisation itself throws.
    */
   public String g() {
      String result = "";

      try {
         JSONObject json = new JSONObject();
         this.b(json);
         result = json.toString();
      } catch (Throwable ignored) {
      }

      return result;
   }
}
