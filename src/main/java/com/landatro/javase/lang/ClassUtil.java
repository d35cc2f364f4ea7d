package com.landatro.javase.lang;

import com.landatro.javase.util.LoggerUtil;

import java.io.File;

/**
 * 与Class相关的操作, 如: 类名字的得到, 对象的创建等
 * <br><br>类名相关
 * <br>根据类名在绝对文件名: ci.getNativeFileName();
 * <br>根据绝对文件名得到类名, 在windows中会失败: ci.getClassNameByFileName();
 * <br><br>对象的创建:
 * <br>根据类名生成对象: ci.newInstance();
 * @see StringUtil 
 */
public class ClassUtil{
    /**
     * 获得一个类的数组的名字, 如: java.lang.Object的类数组为: [Ljava.lang.Object;
     * @param className 类名,注意为'.'的形式分割 如: java.lang.Object
     * @return 返回数组 如: [Ljava.lang.Object;
     */
    public static final String getArrayClassName(String className) { 
        // The result is the JVM descriptor of an object array, e.g. "java.lang.String" gives
        // "[Ljava.lang.String;". The name is not checked, so an empty name gives "[L;".
        if (className == null)
            throw new IllegalArgumentException("Null class name");

        int len = className.length() + 2;
        StringBuilder sb = new StringBuilder(len);

        sb.append("[L").append(className);
        sb.append(';');
        return sb.toString();
    }

    /**
     * 获得类的本地名字,实例名,即不含有包的名字, 如: java.lang.Object, 则返回Object
     * @param className 类名,注意为'.'的形式分割 如: java.lang.Object
     * @return 返回本地名 如: ClassUtil
     */
    public static final String getLocalName(String className) {
        if (className == null)
            throw new IllegalArgumentException("Null class name");

        // A name with no '.' is in the default package and is returned whole.
        int index = className.lastIndexOf(".");
        return index != -1 ? className.substring(index + 1) : className;
    }
 
    /**
     * 获得类的本地名字,实例名,即不含有包的名字, 如: java.lang.Object, 则返回Object
     * @param obj 不能为空或未被接触引用
     * @return 返回本地名 如: ClassUtil
     */
    public static final String getLocalName(Object obj){
        if (obj == null)
            throw new IllegalArgumentException("Null object");
        String className = obj.getClass().getName();
        return getLocalName(className);
    }
    
    /**
     * 从一个类的名字中得到包的名字, 如: com.landatro.cms.Object, 返回com.makeapp.cms
     * @param className 类名,同样是'.'的形式. 如: com.landatro.cms.Object.
     * @return 包的名字 如: com.landatro.cms
     */
    public static final String getPackageName(String className) {
        if (className == null)
            throw new IllegalArgumentException("Null class name");

        int index = className.lastIndexOf(".");
        // A class in the default package gets "" as its package, never null.
        return index != -1 ? className.substring(0, index) : "";
    }

    /**
     * 从一个类的名字中得到包的名字, 如: com.landatro.cms.Object, 返回com.makeapp.cms
     * @param obj 不能为空或未曾被实例化
     * @return 包的名字 如: com.landatro.cms
     */
    public static final String getPackageName(Object obj){
        if(obj == null)
            throw new IllegalArgumentException("Null object");

        // arrays, and classes whose package the runtime doesn't know, have no package: "" as above
        Package pack = obj.getClass().getPackage();
        return pack != null ? pack.getName() : "";
    }

    /**
     * 获得一个类名的文件相对名字
     * @param className 类名, 如: com.landatro.cms.Object
     * @return 返回相对文件的名字, 如: com/landatro/cms/Object.class, 这里的斜杆为'/'
     */
    public static final String getClassFileName(String className){
        if (className == null)
            throw new IllegalArgumentException("Null class name");

        // The extra 6 is for ".class", e.g. "com.a.B" (7 chars) gives "com/a/B.class" (13 chars).
        StringBuilder sb = new StringBuilder(className.length() + 6);
        append(sb,className,'.','/');
        return sb.toString();
    }

    /**
     * 根据文件名得到类似的类名,注意,这里是名字而不是对象
     * @param fileName 文件名,包含相对的包名和类名,如: com/landatro/cms/Object.class
     * @return 返回与类似的类名,形式: com.landatro.cms.Object
     */
    public static final String getClassNameByFileName(String fileName){
        if (fileName == null)
            throw new IllegalArgumentException("Null file name");
        // The last 6 characters are dropped as ".class" without checking them. A name shorter than
        // 6 throws StringIndexOutOfBoundsException. Only '/' becomes '.', so a name with '\'
        // separators keeps them.
        return fileName.substring(0,fileName.length()-6).replace('/','.');
    }

    /**
     * Shared by the file-name builders: separators are swapped before ".class" is added, so the
     * dot of the suffix is never replaced.
     */
    private static StringBuilder append(StringBuilder sb,String className,char from,char to){
        sb.append(className.replace(from,to));
        sb.append(".class");
        return sb;
    }

    /**
     * 得到一个类名的绝对文件名, 如果类名为com.makeapp.cms.Object, 那么在
     * linux(或unix)中得到的是: com/landatro/cms/Object.class;<br>
     * 而在windows中得到的是: com\makeapp\cms\Object.class
     * @param className 类名
     * @return 类名所对应的文件名
     */
    public static final String getNativeFileName(String className){
        if (className == null)
            throw new IllegalArgumentException("Null class name");

        StringBuilder sb = new StringBuilder(className.length() + 6);
        append(sb,className,'.',File.separatorChar);
        return sb.toString();
    }

    /**
     * 得到Class Loader相对路径下的类的文件名, 例如: 一个Class Loader的路径为: /net/common, 那么对于类
     * com.landatro.cms.Object, 得到的文件名在Linux或Unix中为: /net/common/com/landatro/cms/Object.class; 
     * 在windows中为: c:\\net\\common\com\makeapp\cms\Object.class
     * @param path Class Loader的路径, 不能为null
     * @param className 类名, 不能为null
     * @return 文件名
     */
    public static final String getNativeFileName(String path, String className){
        if (path == null)
            throw new IllegalArgumentException("Null path");

        if (className == null)
            throw new IllegalArgumentException("Null class name");

        // The extra 7 is one separator plus ".class". For example, "/net/common" and "a.B" give
        // "/net/common/a/B.class" on Linux. A path that already ends with a separator gets a
        // doubled one.
        int length = path.length() + className.length() + 7;
        StringBuilder sb = new StringBuilder(length);
        
        sb.append(path).append(File.separatorChar);
        append(sb,className,'.',File.separatorChar);
        return sb.toString();
    }

    /**
     * 根据类的对象,新建一个该对象, 调用其空构造函数
     * 比如有一个类: com.landatro.javase.lang.ClassUtil, newInstance之后,就得到了一个
     * ClassUtil类的实例, 可以调用其中的公式方法了
     * @param className 类的对象
     * @return 返回对象或null
     */
    public static Object newInstance(String className){
            Object obj = null;
            // The if has no braces and governs the whole try. An invalid name skips creation and
            // returns null.
            if(StringUtil.isValid(className))
            try{
                // Uses the public no-argument constructor. Only the three checked exceptions below
                // are logged and turned into null; errors raised while loading or initializing the
                // class propagate.
                obj = Class.forName(className).newInstance();
            } catch(InstantiationException e){
                LoggerUtil.error(e);
            }catch(IllegalAccessException e){
                LoggerUtil.error(e);
            }catch(ClassNotFoundException e){
                LoggerUtil.error(e);
            }
            return  obj;
    }
    /**
     * Returns null for a null class or when instantiation fails. The failure is logged.
     */
    public static Object newInstance(Class clazz){
        Object obj = null;
        if(clazz!=null)try{
            obj = clazz.newInstance();
        }catch(InstantiationException e){
            LoggerUtil.error(e);
        }catch(IllegalAccessException e){
            LoggerUtil.error(e);
        }
        return obj;
    }

    /**
     * Returns null and logs when the class is not found. A null name is passed straight to
     * Class.forName.
     */
    public static Class getClass(String name){
        Class clazz = null;
        try{
            clazz = Class.forName(name);
        }catch(ClassNotFoundException e){
            LoggerUtil.error(e);
        }
        return clazz;
    }
}
