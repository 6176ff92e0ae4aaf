// Stand-in for the domain-picking library's answer: the base URL to use.
package com.dorrivan.sdk.domain;

public interface DomainOptListener {
    void onOptDomain(String url);
}
