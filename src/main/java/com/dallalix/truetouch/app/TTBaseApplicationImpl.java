/*
 * Application singleton for the TrueTouch client: it starts background directory setup at launch,
 * and keeps the signed-in account and its encrypted password in the default shared preferences. It
 * resolves the user's identity (MOID, JID, nickname) from account records, and builds per-user
 * database file names from that identity. It loads the user's portrait from the head directory
 * through a chain of stored file names, downloading it when nothing is cached, and reads build
 * settings from manifest meta-data. Most methods branch on the login mode from currLoginModle: in
 * customH323 mode, portrait lookup is skipped and identity comes from the H323 account store.
 */
package com.dallalix.truetouch.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.dallalix.truetouch.account.manager.Jid2MoidManager;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.content.ClientAccountInformationH323;
import com.dallalix.truetouch.content.TTPreferences;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.dallalix.truetouch.path.TTPathManager;
import com.dallalix.truetouch.path.addr.LoginSettingsBean;
import com.dallalix.truetouch.path.addr.LoginSettingsFile;
import com.dallalix.truetouch.vconf.model.VConfStaticPic;
import com.dallalix.truetouchlibs.R;
import com.pc.app.PcBaseApplicationImpl;
import com.pc.imgs.download.PcImageDownloader;
import com.pc.imgs.download.PcImageFileUtil;
import com.pc.utils.StringUtils;
import com.pc.utils.encryption.PBEWithMD5AndDESEncryptor;
import com.pc.utils.encryption.PcMd5;
import com.pc.utils.file.sdcard.PcSDcardUtil;
import com.pc.utils.imgs.EmImageOperationType;
import com.pc.utils.imgs.ImageUtil;

/**
 * Class  : TTBaseApplicationImpl
 * Brief  : 基础应用代理总类
 * Remark : 对PcBaseApplicationImpl的扩展，对一些与具体应用相关的数据进行存取、逻辑操作等的控制操作；
 */
public class TTBaseApplicationImpl extends PcBaseApplicationImpl {
    
    /**
     * Set once in onCreate from the screen-size configuration; isTablet() returns this cached
     * value, so later configuration changes do not update it.
     */
    private boolean isTablet;
    
    /** 获取 Context 上下文 */
    public static Context getContext() {
        // Static access through the application instance kept by the base class; it only works
        // after that instance has been assigned during startup.
        return mOurApplication.getApplicationContext();
    }
    
    /**
     * The cast throws ClassCastException if the running application object is not this class or a
     * subclass.
     */
    public static TTBaseApplicationImpl getApplication() {
        return (TTBaseApplicationImpl)mOurApplication;
    }
    
    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }
    
    @Override
    public void onCreate() {
        // The base class must finish its own setup first, because init and the tablet check both
        // use the application context.
        super.onCreate();
        init();
        // The result is stored once here, so callers of isTablet() get the value from launch time
        // without querying resources again.
        isTablet = isTablet(getApplicationContext());//分析是否为Pad设备;
    }
    
    /** 初始化动作 */
    protected void init() {
        // Directory creation and the static picture check run on a new thread so that onCreate
        // does not block. Code that runs right after startup therefore cannot assume that the
        // directories already exist.
        new Thread(new Runnable(){
            public void run() {
                TTPathManager ttPathManager = new TTPathManager();
                //初始化应用程序各文件路径目录;
                ttPathManager.initDirs();
                
                // Runs only after initDirs on the same thread, so the media temp directory passed
                // here has already been created by the time it is checked.
                VConfStaticPic.checkStaticPic(getApplicationContext(), ttPathManager.getMediaLibTempDir());
            }
        }).start();
    }
    
    /**
     * Masks screenLayout down to its size bits and compares them with LARGE. LARGE (3) and XLARGE
     * (4) count as tablet; NORMAL (2) and SMALL (1) do not.
     */
    public boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 获取当前登录的用户
     */
    public String getAccount() {
        String lastloginaccount = "";
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The key "thisloginaccount" is shared with setAccount; every identity lookup in this
        // class starts from this value.
        lastloginaccount = sp.getString("thisloginaccount", "");
        // Guards against a null stored value, so callers always receive a non-null string, empty
        // when nobody is signed in.
        if (lastloginaccount == null) {
            lastloginaccount = "";
        }
        
        return lastloginaccount;
    }

    /**
     * 设置当前登录的用户
     */
    public void setAccount(String account) {
        // Uses commit, which writes synchronously, so a getAccount call right after this one sees
        // the new account.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("thisloginaccount", account);
        editor.commit();
    }

    /**
     * 获取当前的用户密码;
     * 本地保存的用户密码是经过PBEWithMD5AndDES加密的;
     */
    public String getUserPwd() {
        // Reads the value saved by setUserPwd under "thisloginuserpwd" and decrypts it with the
        // same fixed passphrase used for encryption.
        String pwdEncryptor = "";
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        pwdEncryptor = sp.getString("thisloginuserpwd", "");
        // An empty or missing value short-circuits to "" without building an encryptor.
        if (StringUtils.isNull(pwdEncryptor)) {
            pwdEncryptor = "";
        } else {
            // If decryption throws, the exception is swallowed and the stored string is returned
            // exactly as it was read.
            try {
                if (!StringUtils.isNull(pwdEncryptor)) {
                    PBEWithMD5AndDESEncryptor encryptor = new PBEWithMD5AndDESEncryptor("PLACEHOLDER_PBE_PASSWORD");
                    pwdEncryptor = encryptor.decrypt(pwdEncryptor);
                }
            } catch (Exception e) {}
        }
        // Returns "" for no stored password; otherwise the decrypted text, or the raw stored text
        // when decryption failed.
        return pwdEncryptor;
    }

    /**
     * 保存当前的用户密码;
     * 对当前登录的用户密码进行PBEWithMD5AndDES加密后保存;
     */
    public void setUserPwd(String pwd) {
        // Null is normalised to "" so that the store always holds a string.
        if (pwd == null) {
            pwd = "";
        }

        String pwdEncryptor = pwd;
        try {
            // Only non-empty input is encrypted; an empty password is stored as "", which
            // getUserPwd maps back to "".
            if (!StringUtils.isNull(pwdEncryptor)) {
                PBEWithMD5AndDESEncryptor encryptor = new PBEWithMD5AndDESEncryptor("PLACEHOLDER_PBE_PASSWORD");
                pwdEncryptor = encryptor.encrypt(pwd);
            } else {
                pwdEncryptor = "";
            }
        } catch (Exception e) {
            // If encryption throws, the unencrypted input is what gets written to preferences.
            pwdEncryptor = pwd;
        }
        // Written synchronously with commit, under the same key that getUserPwd reads.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("thisloginuserpwd", pwdEncryptor);
        editor.commit();
    }

    /** 获取我的头像 */
    public Bitmap getMyPortrait() {
        // Convenience overload: no explicit file name, falling back to the default drawable when
        // no portrait is found.
        return getMyPortrait(true);
    }
    /** 获取我的头像 */
    public Bitmap getMyPortrait(String filename) {
        return getMyPortrait(filename, true);
    }
    
    /** 获取我的头像 */
    public Bitmap getMyPortrait(boolean userDefaultPortrait) {
        // Passing "" makes the full method search the account's stored portrait names rather than
        // a single given file.
        return getMyPortrait("", userDefaultPortrait);
    }
    
    /** 使用当前登录用户的Moid创建头像图片名;
     * @return 返回对应的头像图片名，Moid为空时返回"";
     * 创建的规则：使用Moid作为图片名，然后后面跟上.jpg后缀名;
     */
    public String createMoidPortrait() {
        // Builds "<moid>.jpg", or "" when the MOID is empty. Note that getMoid is evaluated twice,
        // once for the test and once for the result.
        String moid = getMoid();
        return StringUtils.isNull(moid) ? "" : (getMoid() + ".jpg");
    }
    
    /** 展示我的头像 */
    public void displayMyPortrait(ImageView imageView, String filename, boolean userDefaultPortrait) {
        // A null view makes the whole call a no-op.
        if (imageView == null) {
            return;
        }
        
        // In H323 mode no portrait files are consulted. If userDefaultPortrait is false the view
        // keeps whatever image it already shows.
        if (currLoginModle() == EmModle.customH323) {
            //H323模式下不去找其他的头像进行显示;
            if (userDefaultPortrait) {
                imageView.setImageResource(R.drawable.head_default_online);
            }
        } else {
            // Without usable external storage the default drawable is shown regardless of
            // userDefaultPortrait, and the method returns before any file lookup.
            if (!PcSDcardUtil.isCanUseSD()) {
                imageView.setImageResource(R.drawable.head_default_online);
                return;
            }
            
            // A given file name is resolved inside the head directory and decoded directly; there
            // is no download fallback on this branch.
            if (!StringUtils.isNull(filename)) {
                //当给定了对应的头像图片名时，使用该图片名进行显示方式的判断;
                String absFilename = new TTPathManager().getHeadDir() + filename;
                
                Bitmap bm = null;
                if (!StringUtils.isNull(absFilename)) {
                    bm = ImageUtil.decodeFile(absFilename);
                }
                if (bm != null) {
                    //圆形显示;
                    bm = ImageUtil.createCircleBimap(bm);
                    imageView.setImageBitmap(bm);
                } else {
                    if (userDefaultPortrait) {
                        imageView.setImageResource(R.drawable.head_default_online);
                    }
                }
            } else {
                //没有给定头像图片名，则直接去对应目录下，查找对应存储的头像;
                String dir = new TTPathManager().getHeadDir();
                // Portrait names come from the current account's record. Local files are tried in
                // the order L, normal, XL, then the member record's 128, 64 and 256 sizes,
                // stopping at the first one that decodes.
                ClientAccountInformation accountInformation = new ClientAccountInformation(getAccount(), this);
                
                // Holds the first non-empty portrait name met in the search order; each later step
                // keeps it unchanged. It is the URL handed to the downloader when no local file
                // decodes. For example, if only the XL name and the 64 name are set, this keeps
                // the XL name.
                String dsplayportrait = "";//当前显示的头像信息;
                
                String portrait = accountInformation.getPortrait();
                String portraitL = accountInformation.getPortraitL();
                String portraitXL = accountInformation.getPortraitXL();
                
                String absFilename = "";
                Bitmap bm = null;
                // Each file name is derived from its portrait string by
                // PcImageFileUtil.getFilename and joined to the head directory.
                if (!StringUtils.isNull(portraitL)) {
                    dsplayportrait = portraitL;
                    absFilename = dir + PcImageFileUtil.getFilename(portraitL);
                }
                if (!StringUtils.isNull(absFilename)) {
                    bm = ImageUtil.decodeFile(absFilename);
                }
                
                // Each fallback step runs only while no bitmap has been decoded yet.
                if (bm == null) {
                    if (!StringUtils.isNull(portrait)) {
                        if (!StringUtils.isNull(dsplayportrait)) {
                            
                        } else {
                            dsplayportrait = portrait;
                        } 
                        absFilename = dir + PcImageFileUtil.getFilename(portrait);
                    }
                    if (!StringUtils.isNull(absFilename)) {
                        bm = ImageUtil.decodeFile(absFilename);
                    }
                }
                if (bm == null) {
                    if (!StringUtils.isNull(portraitXL)) {
                        if (!StringUtils.isNull(dsplayportrait)) {
                            
                        } else {
                            dsplayportrait = portraitXL;
                        }
                        absFilename = dir + PcImageFileUtil.getFilename(portraitXL);
                    }
                    if (!StringUtils.isNull(absFilename)) {
                        bm = ImageUtil.decodeFile(absFilename);
                    }
                }
                if (bm == null) {
                    // The member database is queried only after all three account-record names
                    // have failed; a null result skips the 128/64/256 attempts.
                    MemberInfo accountInfo = new MemberInfoDao().queryByMoId(accountInformation.forceGetMoid());
                    if (accountInfo != null) {
                        if (!StringUtils.isNull(accountInfo.getPortrait128())) {
                            if (!StringUtils.isNull(dsplayportrait)) {
                                
                            } else {
                                dsplayportrait = accountInfo.getPortrait128();
                            }
                            absFilename = dir + PcImageFileUtil.getFilename(accountInfo.getPortrait128());
                        }
                        if (!StringUtils.isNull(absFilename)) {
                            bm = ImageUtil.decodeFile(absFilename);
                        }
                        
                        if (bm == null) {
                            if (!StringUtils.isNull(accountInfo.getPortrait64())) {
                                if (!StringUtils.isNull(dsplayportrait)) {

                                } else {
                                    dsplayportrait = accountInfo.getPortrait64();
                                }
                                absFilename = dir + PcImageFileUtil.getFilename(accountInfo.getPortrait64());
                            }
                            if (!StringUtils.isNull(absFilename)) {
                                bm = ImageUtil.decodeFile(absFilename);
                            }
                        }
                        if (bm == null) {
                            if (!StringUtils.isNull(accountInfo.getPortrait256())) {
                                if (!StringUtils.isNull(dsplayportrait)) {

                                } else {
                                    dsplayportrait = accountInfo.getPortrait256();
                                }
                                absFilename = dir + PcImageFileUtil.getFilename(accountInfo.getPortrait256());
                            }
                            if (!StringUtils.isNull(absFilename)) {
                                bm = ImageUtil.decodeFile(absFilename);
                            }
                        }
                    }
                }
                
                // A decoded local bitmap is cropped to a circle before it is shown, matching how
                // the downloader is configured to display it.
                if (bm != null) {
                    //圆形显示;
                    bm = ImageUtil.createCircleBimap(bm);
                    imageView.setImageBitmap(bm);
                } else {
                    //当在本地找不到的时候，需要通过PcImageDownloader的组件进行头像的获取;
                    if (StringUtils.isNull(dsplayportrait)) {
                        if (userDefaultPortrait) {
                            imageView.setImageResource(R.drawable.head_default_online);
                        }
                    } else {
                        // Downloads into the same head directory that the local search reads. A
                        // later call can then find the file there, provided the stored name maps
                        // to the same file name.
                        PcImageDownloader imageDownloader = new PcImageDownloader(this);
                        //我的头像，都是通过圆形的头像进行显示的;
                        imageDownloader.setCircleAtDisplay(true);
                        imageDownloader.setAnimation(false);
                        imageDownloader.setDir(dir);
                        imageDownloader.setType(EmImageOperationType.ORIGINALIMG);//原图显示;
                        
                        // The display is started by the downloader, so the view may be updated
                        // after this method has returned.
                        imageDownloader.display(imageView, dsplayportrait, null, null);
                    }
                }
            }
        }
    }
    
    /** 获取我的头像 */
    public Bitmap getMyPortrait(String filename, boolean userDefaultPortrait) {
        // Returns a Bitmap instead of filling a view. It follows the same mode checks and search
        // order as displayMyPortrait, but the result is not cropped to a circle and nothing is
        // downloaded.
        Bitmap bm = null;
        
        // In H323 mode the result is null when userDefaultPortrait is false.
        if (currLoginModle() == EmModle.customH323) {
            //H323模式下不去找其他的头像进行显示;
            if (userDefaultPortrait) {
                bm = ImageUtil.getBitmapByResouceId(this, R.drawable.head_default_online);
            }
        } else {
            // With no usable storage the default drawable is returned even when
            // userDefaultPortrait is false.
            if (!PcSDcardUtil.isCanUseSD()) {
                bm = ImageUtil.getBitmapByResouceId(this, R.drawable.head_default_online);
            } else {
                TTPathManager pathMgr = new TTPathManager();
                
                // With an explicit file name, only that file in the head directory is tried before
                // the optional default.
                if (!StringUtils.isNull(filename)) {
                    //当给定了对应的头像图片名时，使用该图片名进行显示方式的判断;
                    String absFilename = pathMgr.getHeadDir() + filename;
                    
                    bm = null;
                    if (!StringUtils.isNull(absFilename)) {
                        bm = ImageUtil.decodeFile(absFilename);
                    }
                    if (bm == null) {
                        if (userDefaultPortrait) {
                            bm = ImageUtil.getBitmapByResouceId(this, R.drawable.head_default_online);
                        }
                    }
                } else {
                    //没有给定头像图片名，则直接去对应目录下，查找对应存储的头像;
                    ClientAccountInformation accountInformation = new ClientAccountInformation(getAccount(), this);
                    
                    String portrait = accountInformation.getPortrait();
                    String portraitL = accountInformation.getPortraitL();
                    String portraitXL = accountInformation.getPortraitXL();
                    
                    String absFilename = "";
                    bm = null;
                    // Search order: L, normal, XL from the account record, then 128, 64, 256 from
                    // the member record. Each successful decode returns at once, except the first,
                    // which falls through to the final return with the same value.
                    if (!StringUtils.isNull(portraitL)) {
                        absFilename = pathMgr.getHeadDir() + PcImageFileUtil.getFilename(portraitL);
                    }
                    if (!StringUtils.isNull(absFilename)) {
                        bm = ImageUtil.decodeFile(absFilename);
                    }
                    if (bm == null) {
                        if (bm == null) {
                            if (!StringUtils.isNull(portrait)) {
                                absFilename = pathMgr.getHeadDir() + PcImageFileUtil.getFilename(portrait);
                            }
                            if (!StringUtils.isNull(absFilename)) {
                                bm = ImageUtil.decodeFile(absFilename);
                            }
                            // Early returns like this one end the search at the first decodable
                            // file, so larger sizes are never decoded once a smaller one is found.
                            if (bm != null) {
                                return bm;
                            }
                        }
                        if (bm == null) {
                            if (!StringUtils.isNull(portraitXL)) {
                                absFilename = pathMgr.getHeadDir() + PcImageFileUtil.getFilename(portraitXL);
                            }
                            if (!StringUtils.isNull(absFilename)) {
                                bm = ImageUtil.decodeFile(absFilename);
                            }
                            if (bm != null) {
                                return bm;
                            }
                        }
                        if (bm == null) {
                            // The member record is looked up by the MOID the account record
                            // reports; a null record leaves bm null for the default check below.
                            MemberInfo accountInfo = new MemberInfoDao().queryByMoId(accountInformation.forceGetMoid());
                            if (accountInfo != null) {
                                if (!StringUtils.isNull(accountInfo.getPortrait128())) {
                                    absFilename = pathMgr.getHeadDir() + PcImageFileUtil.getFilename(accountInfo.getPortrait128());
                                }
                                if (!StringUtils.isNull(absFilename)) {
                                    bm = ImageUtil.decodeFile(absFilename);
                                }
                                if (bm != null) {
                                    return bm;
                                }
                                
                                if (bm == null) {
                                    if (!StringUtils.isNull(accountInfo.getPortrait64())) {
                                        absFilename = pathMgr.getHeadDir() + PcImageFileUtil.getFilename(accountInfo.getPortrait64());
                                    }
                                    if (!StringUtils.isNull(absFilename)) {
                                        bm = ImageUtil.decodeFile(absFilename);
                                    }
                                    if (bm != null) {
                                        return bm;
                                    }
                                }
                                if (bm == null) {
                                    if (!StringUtils.isNull(accountInfo.getPortrait256())) {
                                        absFilename = pathMgr.getHeadDir() + PcImageFileUtil.getFilename(accountInfo.getPortrait256());
                                    }
                                    if (!StringUtils.isNull(absFilename)) {
                                        bm = ImageUtil.decodeFile(absFilename);
                                    }
                                    if (bm != null) {
                                        return bm;
                                    }
                                }
                            }
                        }
                        
                        // Reached only when every candidate failed; the default drawable is
                        // substituted only when userDefaultPortrait is true, otherwise null is
                        // returned.
                        if (bm == null) {
                            if (userDefaultPortrait) {
                                bm = ImageUtil.getBitmapByResouceId(this, R.drawable.head_default_online);
                            }
                        }
                    }
                }
            }
        }
        return bm;
    }

    /** 获取当前登录的JID */
    public String getLoginJid() {
        // The JID comes first from the account record; the preference mapping from account to JID
        // is the fallback.
        String account = getAccount();
        String jid = new ClientAccountInformation(account, this).getJid("");
        // The fallback is skipped for an empty account, so the result can be empty or null when
        // nobody is signed in.
        if (StringUtils.isNull(jid)) {
            if (!StringUtils.isNull(account)) {
                jid = TTPreferences.getJidByAccount(this, account);
            }
        }
        return jid;
    }

    /** 获取当前登录用户的MOID */
    public String getMoid() {
        // The MOID comes from the account record. When that is empty, the account is mapped to a
        // JID and the JID to a MOID through Jid2MoidManager.
        String account = getAccount();
        String moid = new ClientAccountInformation(account, this).forceGetMoid();
        // With no signed-in account, the empty value from the account record is returned
        // unchanged.
        if (StringUtils.isNull(moid)) {
            if (!StringUtils.isNull(account)) {
                String jid = TTPreferences.getJidByAccount(this, account);
                moid = new Jid2MoidManager().getMoid(jid);
            }
        }
        return moid;
    }

    /**
     * 账号Id：账号/JID/MOID
     * 优先级：MOID> JID> 账号;
     */
    public String getAccountId() {
        String id = "";
        
        // H323 mode bypasses the MOID/JID chain and takes the id from the H323 store, keyed by the
        // current account.
        if (currLoginModle() == EmModle.customH323) {
            ClientAccountInformationH323 accountInformationH323 = new ClientAccountInformationH323();
            id = accountInformationH323.getAccount(getAccount());
        } else {
            // Falls back in priority order: MOID, then JID, then the bare account string. The
            // first non-empty one is the id.
            id = getMoid();
            if (StringUtils.isNull(id)) {
                id = getLoginJid();
            }
            
            if (StringUtils.isNull(id)) {
                id = getAccount();
            }
        }
        
        return id;
    }
    
    /** 昵称 */
    public String getNickname() {
        String name = "";
        
        // In H323 mode the alias from the H323 store is returned as is, with no further fallback.
        if (currLoginModle() == EmModle.customH323) {
            ClientAccountInformationH323 accountInformationH323 = new ClientAccountInformationH323();
            name = accountInformationH323.getAlias(getAccount());
        } else {
            ClientAccountInformation accountInformation = new ClientAccountInformation(getAccount(), this);
            name = accountInformation.getNick();
            // When the nickname is empty, the mail value is used instead. For a value of the form
            // local@domain only the part before the first "@" is kept, so "ab@cd" becomes "ab"; a
            // value without "@" is used whole.
            if (StringUtils.isNull(name)) {
                String strValue = accountInformation.getMail();
                if (!StringUtils.isNull(strValue) && strValue.contains("@")) {
                    name = strValue.substring(0, strValue.indexOf("@"));
                } else {
                    name = strValue;
                }
            }
            
            // The E164 number is the last fallback when both nickname and mail give nothing.
            if (StringUtils.isNull(name)) {
                name = accountInformation.getE164();
            }
            
            // Ensures the non-H323 branch never returns null, even if every source was null.
            if (name == null) {
                name = "";
            }
        }
        
        return name;
    }
    
    /**
     * Returns the current account string itself as the alias.
     */
    private String toH323DefaultAlias() {
        return getAccount();
    }
    
    /**
     * An empty name gives the default alias string resource; otherwise the name is inserted into
     * the formatted alias resource.
     */
    public String toH323DefaultAlias(String name) {
        if (StringUtils.isNull(name)) {
            return getString(R.string.profile_myAlias_def);
        } else {
            return getString(R.string.profile_myAlias, name);
        }
    }
    
    /**
     * 获取当前应用程序的数据库文件名;
     * 数据库文件名规则：当前登录用户的Moid生成的MD5值+数据库后缀名.db；
     * @return Moid为空时返回默认的数据库文件名;
     */
    public String getDBname() {
        // Each user gets a separate database: the MD5 of the MOID plus "_tt.db". With no MOID, all
        // data goes to "TrueTouch_tt.db". The result changes as soon as the signed-in account
        // changes.
        String moid = getMoid();
        return StringUtils.isNull(moid) ? "TrueTouch_tt.db" : (PcMd5.MD5(moid) + "_tt.db");
    }

    /**
     * 获取应用程序的通用数据库文件名;
     * 该数据库不存放具体到应用相关的数据信息，例如：当前登录用户信息，成员信息，黑名单信息等，而只是存放诸如基于应用的一些其他信息;
     */
    public static String getGeneralDBname() {
        // A fixed name with no dependence on the user, so the same file is shared across all
        // accounts.
        return PcMd5.MD5("TrueTouch") + "_dallalix.db";
    }

    /** 历史消息数据库文件名 */
    public String getHismessageDBname() {
        // Same per-user naming as getDBname with the "_msg.db" suffix, so a user's message history
        // is kept apart from the main database.
        String moid = getMoid();
        return StringUtils.isNull(moid) ? "TrueTouchMsg_msg.db" : (PcMd5.MD5(moid) + "_msg.db");
    }
    
    /**
     * Per-user meeting database, named with the same MOID hash rule and the "_meeting.db" suffix,
     * or the fixed fallback name when no MOID is set.
     */
    public String getMettingDBname() {
        String moid = getMoid();
        return StringUtils.isNull(moid) ? "TrueTouchMsg_meeting.db" : (PcMd5.MD5(moid) + "_meeting.db");
    }
    
    /** 根目录 */
    @Override
    public String getRootDirName() {
        // The default root directory name is kept whenever the manifest value is absent or empty.
        String ROOT_DIR = "dallalix";
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // If the application has no meta-data block, metaData is null and this call throws.
            // The empty catch then leaves the default in place.
            String ROOT_DIR1 = appInfo.metaData.getString("com.privatecustom.publiclibs.root");
            if (!StringUtils.isNull(ROOT_DIR1)) {
                ROOT_DIR = ROOT_DIR1;
            }
        } catch (Exception ex) {}
        return ROOT_DIR;
    }
    
    /** 获取根目录的绝对路径 */
    @Override
    public String getRootDir4AbsolutePath() {
        // A fresh TTPathManager is built on each call; the absolute path is whatever that manager
        // computes.
        return new TTPathManager().getRootDir();
    }

    /** 应用根目录 */
    @Override
    public String getApprootDirName() {
        // Same override pattern as getRootDirName, but for the app-level directory under the root,
        // with its own meta-data key and default.
        String ROOT_DIR = "TrueTouch";
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String ROOT_DIR1 = appInfo.metaData.getString("com.dallalix.truetouch.app.root");
            if (!StringUtils.isNull(ROOT_DIR1)) {
                ROOT_DIR = ROOT_DIR1;
            }
        } catch (Exception ex) {}
        return ROOT_DIR;
    }

    /** 获取应用根目录的绝对路径 */
    @Override
    public String getApprootDir4AbsolutePath() {
        return new TTPathManager().getAppRootDir();
    }

    /** 获取action标识 */
    public String getAppActionTag() {
        // Returns "" when the key is missing, the meta-data block is absent, or the lookup throws,
        // so callers never get null.
        String ACTION = "";
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            ACTION = appInfo.metaData.getString("com.dallalix.truetouch.app.action.tag");
            if (StringUtils.isNull(ACTION)) {
                ACTION = "";
            }
        } catch (Exception ex) {}
        return ACTION;
    }
    
    /** 获取应用程序的商业版本号（商业版与基础版的区别）<br>
     * 应用程序的商业版本号采用配置文件的方式，这里如果获取失败，则默认为否
     * @return true表示商业版，false表示基础版;
     */
    public boolean isCommerceVersion() {
        // Any lookup failure, including a missing meta-data block, leaves the result false (basic
        // version).
        boolean isCommerce = false;
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            isCommerce = appInfo.metaData.getBoolean("com.dallalix.truetouch.app.version.info.commerce", false);
        } catch (Exception ex) {}
        return isCommerce;
    }

    /** 获取应用程序的OEM标识 */
    public String getOEMName() {
        // Uses the getString overload that takes a default, so a missing key gives "". A missing
        // meta-data block is handled by the catch.
        String name = "";
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            name = appInfo.metaData.getString("com.dallalix.truetouch.oem.name", "");
        } catch (Exception ex) {}
        return name;
    }

    /** 是否是MOVISION版本 */
    public boolean isMovisionPlatform() {
        // A boolean platform flag read from manifest meta-data; it is false unless the manifest
        // sets it.
        boolean is = false;
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            is = appInfo.metaData.getBoolean("com.dallalix.truetouch.app.platform.version.movision", false);
        } catch (Exception ex) {}
        return is;
    }
    
    /**
     * 获取 PUSH_APPID;
     */
    public String getAppid() {
        // Unlike the methods above, this one checks metaData for null explicitly and returns null
        // rather than "" when the key is absent.
        String appid = null;
        String pkg = getApplicationContext().getPackageName();
        ApplicationInfo appInfo;
        try {
            appInfo = getPackageManager().getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            // Uses get plus toString, so the value is returned as text whether the manifest entry
            // is a string or a number.
            if (appInfo.metaData != null && appInfo.metaData.get("PUSH_APPID") != null) {
                Object value = appInfo.metaData.get("PUSH_APPID");
                appid = value.toString();
            }

        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package is caught here; it is logged and the method returns null.
            e.printStackTrace();
        }

        return appid;
    }

    /**
     * 获取 PUSH_APPSECRET;
     */
    public String getAppsecret() {
        // Same lookup pattern as getAppid for the "PUSH_APPSECRET" key; the result is null when
        // the key or the meta-data block is absent.
        String appsecret = null;
        String pkg = getApplicationContext().getPackageName();
        ApplicationInfo appInfo;
        try {
            appInfo = getPackageManager().getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            if (appInfo.metaData != null && appInfo.metaData.get("PUSH_APPSECRET") != null) {
                Object value = appInfo.metaData.get("PUSH_APPSECRET");
                appsecret = value.toString();
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appsecret;
    }

    /**
     * 获取 PUSH_APPKEY;
     */
    public String getAppkey() {
        // Same lookup pattern as getAppid for the "PUSH_APPKEY" key, returning null when nothing
        // is configured.
        String appkey = null;
        String pkg = getApplicationContext().getPackageName();
        ApplicationInfo appInfo;
        try {
            appInfo = getPackageManager().getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            if (appInfo.metaData != null && appInfo.metaData.get("PUSH_APPKEY") != null) {
                Object value = appInfo.metaData.get("PUSH_APPKEY");
                appkey = value.toString();
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appkey;
    }
    
    /**
     * 获取 BUGLY_APPID;
     */
    public String getBuglyAppId() {
        // Same lookup pattern as getAppid for the "BUGLY_APPID" key, returning null when nothing
        // is configured.
        String appid = null;
        String pkg = getApplicationContext().getPackageName();
        ApplicationInfo appInfo;
        try {
            appInfo = getPackageManager().getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            if (appInfo.metaData != null && appInfo.metaData.get("BUGLY_APPID") != null) {
                Object value = appInfo.metaData.get("BUGLY_APPID");
                appid = value.toString();
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appid;
    }
    
    public EmModle currLoginModle() {
        // The default mode is rental, used whenever no saved login settings exist. The settings
        // file is read again on each call, so a changed mode is seen immediately by every method
        // that branches on it.
        EmModle emModle = EmModle.rental;
        
        LoginSettingsFile loginSettingsFile = new LoginSettingsFile();
        LoginSettingsBean loginSettingsBean = loginSettingsFile.getLoginSettingsBeanInfo();
        // The mode from the settings bean replaces the default only when the file yields a bean.
        if (loginSettingsBean != null)
            emModle = loginSettingsBean.currModle();

        return emModle;
    }

    /**
     * Returns the value cached in onCreate, not a fresh check of the current configuration.
     */
    public boolean isTablet() {
        return isTablet;
    }

}
