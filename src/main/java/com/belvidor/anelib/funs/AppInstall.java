/*
 * Launches the system package installer for an APK file given from ActionScript, then ends the
 * current process. The first argument is the file path and the second the FileProvider authority.
 * Errors are reported through DebugMsg and the method yields null.
 */
package com.belvidor.anelib.funs;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.belvidor.anelib.BaseFunction;

import java.io.File;

public class AppInstall extends BaseFunction {
    @Override
    public FREObject call(FREContext ctx, FREObject[] args) {
        try {
            // Missing arguments or non-string values throw here and land in the outer catch, which
            // logs the message and returns null.
            String apkFileStr = args[0].getAsString();
            String authority = args[1].getAsString();

            File apkFile = new File(apkFileStr);

            DebugMsg(ctx, ctx.getActivity().getCacheDir().toString());
            DebugMsg(ctx, String.valueOf(ctx.getActivity().getExternalCacheDir()));

            if (!apkFile.exists()) {
                DebugMsg(ctx, "文件不存在！" + apkFileStr);
                return null;
            } else {
                try {
                    // World-readable access is requested so the installer, a separate app, can
                    // read the file. If this fails it is only logged, and the install still goes
                    // ahead.
                    if (!apkFile.setReadable(true, false)) {
                        DebugMsg(ctx, "设置权限失败" + apkFileStr);
                    }
                } catch (SecurityException e) {
                    DebugMsg(ctx, "设置权限失败" + apkFileStr);
                    e.printStackTrace();
                }
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);

            // From Android N on, the APK has to be shared through a content URI
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority must match a FileProvider declared for this app, and the file must
                // lie under one of its configured paths, otherwise this throws and the outer catch
                // handles it.
                Uri apkUri = FileProvider.getUriForFile(ctx.getActivity(), authority, apkFile);

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.parse("file://" + apkFileStr), "application/vnd.android.package-archive");
            }

            ctx.getActivity().startActivity(intent);

            // The process is killed right after the installer is started, so on success no code
            // after this line runs.
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            DebugMsg(ctx, "出错了呀..." + e.getMessage());
            e.printStackTrace();
        }

        return null;
    }
}
