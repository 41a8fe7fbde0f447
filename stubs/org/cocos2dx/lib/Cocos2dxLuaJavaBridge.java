// Stand-in for cocos2d-x's Lua bridge, which no registry serves. Lua is not rebuilt: each call
// writes one line to standard output with what Lua would have received.
package org.cocos2dx.lib;

public class Cocos2dxLuaJavaBridge {
    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        System.out.println("[lua] handler " + luaFunctionId + " <- " + value);
        return 0;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        System.out.println("[lua] handler " + luaFunctionId + " released");
        return 0;
    }

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        System.out.println("[lua] global " + luaFunctionName + " <- " + value);
        return 0;
    }
}
