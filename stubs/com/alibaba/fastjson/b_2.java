// Stand-in for fastjson's obfuscated marker interface (the served fastjson jar has no such name): an enum implementing it is not treated as enum valued.
package com.alibaba.fastjson;

public interface b_2 {
}
