package com.huawei.hedex.mobile.common.component.http.parser;

import com.huawei.hedex.mobile.common.component.http.request.HttpException;

/**
 * A transformer which converts a type of data to another.
 * 
 * @param <S> the source type of parser.
 * @param <T> the target type of parser.
 */
public interface Parser<S, T> {
    /**
     * Parse source object to be a target object.
     * 
     * @param source the source object/data that will be parsed.
     * @return the target object.
     */
    T parse(S source) throws HttpException;
    
    /**
     * Set the timeout for parsing.
     * 
     * @param timeout time out value.
     */
    void setTimeout(long timeout);
}
