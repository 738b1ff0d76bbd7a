/*
 * Spring Boot entry point; component scanning starts here, picking up the query service below.
 */
package com.obvetix.wms.tms.api;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class TmsQuickFindApplication {

	public static void main(String[] args) {
		SpringApplication.run(TmsQuickFindApplication.class, args);
	}

}
